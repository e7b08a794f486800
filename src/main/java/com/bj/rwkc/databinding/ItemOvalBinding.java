/*
 * Binds the item_oval layout, a LinearLayout root holding ivCenterOval and tvName. Either inflate
 * overload creates the tree and passes it to bind. bind finds both views by id and builds the
 * binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.OvalImageView;
import com.bj.rwkc.R;

public final class ItemOvalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OvalImageView ivCenterOval;

  @NonNull
  public final TextView tvName;

  private ItemOvalBinding(@NonNull LinearLayout rootView, @NonNull OvalImageView ivCenterOval,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCenterOval = ivCenterOval;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static ItemOvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_oval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvalBinding bind(@NonNull View rootView) {
    int id;
    // If ivCenterOval is missing, tvName is never looked up, and the error names only that first
    // absent id.
    missingId: {
      id = R.id.ivCenterOval;
      OvalImageView ivCenterOval = rootView.findViewById(id);
      if (ivCenterOval == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Casting requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemOvalBinding((LinearLayout) rootView, ivCenterOval, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
