/*
 * Binds the item_head layout, whose ConstraintLayout root doubles as tvTopLayout and holds one
 * required AppCompatTextView, tvTopTitle. It is used both as a standalone layout through inflate
 * and as the nested header binding that ItemContentBinding.bind builds from its toptitle view.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ItemHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout tvTopLayout;

  @NonNull
  public final AppCompatTextView tvTopTitle;

  private ItemHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout tvTopLayout,
      @NonNull AppCompatTextView tvTopTitle) {
    this.rootView = rootView;
    this.tvTopLayout = tvTopLayout;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken by casting the root, not by id, so it cannot be reported missing; a root of another
      // type throws ClassCastException here before tvTopTitle is searched.
      ConstraintLayout tvTopLayout = (ConstraintLayout) rootView;

      id = R.id.tvTopTitle;
      AppCompatTextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // rootView and tvTopLayout are passed the same view.
      return new ItemHeadBinding((ConstraintLayout) rootView, tvTopLayout, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
