/*
 * Binds the adapter_item_empty layout, a FrameLayout root holding one TextView with id tvNoFile.
 * bind returns the instance when that view is found and otherwise throws a NullPointerException
 * naming the id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class AdapterItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoFile;

  private AdapterItemEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to the flag below so bind
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.adapter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvNoFile;
      TextView tvNoFile = rootView.findViewById(id);
      if (tvNoFile == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout.
      return new AdapterItemEmptyBinding((FrameLayout) rootView, tvNoFile);
    }
    // getResourceName turns the numeric id into a readable name, so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
