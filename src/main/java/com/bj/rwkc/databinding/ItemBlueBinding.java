/*
 * Binds the item_blue layout, whose LinearLayout root is exposed both through getRoot and as
 * itemBlueRoot. bind casts the root first, then looks up the loading image and the two text views
 * by id. It throws with the resource name of the first id it cannot find.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ItemBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout itemBlueRoot;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvBlueAddr;

  private ItemBlueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemBlueRoot,
      @NonNull ImageView ivLoading, @NonNull TextView tvBlue, @NonNull TextView tvBlueAddr) {
    this.rootView = rootView;
    this.itemBlueRoot = itemBlueRoot;
    this.ivLoading = ivLoading;
    this.tvBlue = tvBlue;
    this.tvBlueAddr = tvBlueAddr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all three ids are present.
      LinearLayout itemBlueRoot = (LinearLayout) rootView;

      // Lookups use the layout's underscore id names, which differ from the camel-case field
      // names; renaming an id in item_blue means changing it here.
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_blue;
      TextView tvBlue = rootView.findViewById(id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tv_blue_addr;
      TextView tvBlueAddr = rootView.findViewById(id);
      if (tvBlueAddr == null) {
        break missingId;
      }

      // rootView and itemBlueRoot receive the same view.
      return new ItemBlueBinding((LinearLayout) rootView, itemBlueRoot, ivLoading, tvBlue,
          tvBlueAddr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
