/*
 * Holds the five required child views of the item_detailcontent layout under a ConstraintLayout
 * root: a logo, play and select icons, and time and title texts. Callers inflate it through either
 * inflate overload or wrap an existing tree with bind. Both paths end in bind, which looks up each
 * id in the order the fields are declared and stops at the first absent one.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.OvalImageView;
import com.bj.rwkc.R;

public final class ItemDetailcontentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OvalImageView ivLogo;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind creates instances, after checking every argument for null.
   */
  private ItemDetailcontentBinding(@NonNull ConstraintLayout rootView,
      @NonNull OvalImageView ivLogo, @NonNull ImageView ivPlayIcon, @NonNull ImageView ivSelectIcon,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivPlayIcon = ivPlayIcon;
    this.ivSelectIcon = ivSelectIcon;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailcontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item root itself; attaching happens below
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_detailcontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailcontentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLogo;
      OvalImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectIcon;
      ImageView ivSelectIcon = rootView.findViewById(id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ItemDetailcontentBinding((ConstraintLayout) rootView, ivLogo, ivPlayIcon,
          ivSelectIcon, tvTime, tvTitle);
    }
    // Example: if ivPlayIcon is missing, ivLogo was found and id was set to R.id.ivPlayIcon, so
    // the exception names it without checking ivSelectIcon, tvTime or tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
