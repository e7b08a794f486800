/*
 * Binds the item_transferfiles_ok layout by inflating it directly into a required parent and then
 * binding that parent. getRoot therefore returns the caller's container. bind looks up groupOK,
 * ivOk and four TextViews in order and passes them to the private constructor. The first id not
 * found under the root stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

import java.util.Objects;

public final class ItemTransferfilesOkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupOK;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvFileSizeOk;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRateSizeOk;

  private ItemTransferfilesOkBinding(@NonNull View rootView, @NonNull Group groupOK,
      @NonNull ImageView ivOk, @NonNull TextView tv1, @NonNull TextView tvFileSizeOk,
      @NonNull TextView tvOk, @NonNull TextView tvRateSizeOk) {
    this.rootView = rootView;
    this.groupOK = groupOK;
    this.ivOk = ivOk;
    this.tv1 = tv1;
    this.tvFileSizeOk = tvFileSizeOk;
    this.tvOk = tvOk;
    this.tvRateSizeOk = tvRateSizeOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a non-null parent because the views are inflated into it rather than under a root of
   * their own.
   */
  @NonNull
  public static ItemTransferfilesOkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" if parent is null, before any view is created.
    Objects.requireNonNull(parent, "parent");
    // Passing only a parent makes inflate attach the views to it, so no addView call is needed.
    inflater.inflate(R.layout.item_transferfiles_ok, parent);
    // Lookups run on parent, so they search everything it contains, including views that were
    // there before this call.
    return bind(parent);
  }

  @NonNull
  public static ItemTransferfilesOkBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id of the current lookup, so a break tells the error path which view was
    // missing.
    missingId: {
      id = R.id.groupOK;
      Group groupOK = rootView.findViewById(id);
      if (groupOK == null) {
        break missingId;
      }

      id = R.id.ivOk;
      ImageView ivOk = rootView.findViewById(id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvFileSizeOk;
      TextView tvFileSizeOk = rootView.findViewById(id);
      if (tvFileSizeOk == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvRateSizeOk;
      TextView tvRateSizeOk = rootView.findViewById(id);
      if (tvRateSizeOk == null) {
        break missingId;
      }

      return new ItemTransferfilesOkBinding(rootView, groupOK, ivOk, tv1, tvFileSizeOk, tvOk,
          tvRateSizeOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
