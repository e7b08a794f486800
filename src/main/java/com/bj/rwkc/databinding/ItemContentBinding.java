/*
 * Wraps the item_content layout: a LinearLayout root holding a logo image, four text views and an
 * included header bound as ItemHeadBinding. bind checks ivLogo, then the header, then the text
 * views. The nested ItemHeadBinding.bind runs as soon as the header view is found. A
 * ClassCastException or missing-view NullPointerException from that nested call surfaces before
 * any text view is checked.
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

public final class ItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OvalImageView ivLogo;

  /**
   * Header include: the view found under R.id.toptitle becomes the root of this nested binding.
   */
  @NonNull
  public final ItemHeadBinding toptitle;

  @NonNull
  public final TextView tvGoalNum;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoNum;

  private ItemContentBinding(@NonNull LinearLayout rootView, @NonNull OvalImageView ivLogo,
      @NonNull ItemHeadBinding toptitle, @NonNull TextView tvGoalNum, @NonNull TextView tvGoodNum,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.toptitle = toptitle;
    this.tvGoalNum = tvGoalNum;
    this.tvGoodNum = tvGoodNum;
    this.tvTitle = tvTitle;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLogo;
      OvalImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toptitle;
      View toptitle = rootView.findViewById(id);
      if (toptitle == null) {
        break missingId;
      }
      // ItemHeadBinding.bind casts this view to ConstraintLayout and requires a tvTopTitle inside
      // it. That search covers only the header's subtree, not this whole item.
      ItemHeadBinding binding_toptitle = ItemHeadBinding.bind(toptitle);

      id = R.id.tvGoalNum;
      TextView tvGoalNum = rootView.findViewById(id);
      if (tvGoalNum == null) {
        break missingId;
      }

      id = R.id.tvGoodNum;
      TextView tvGoodNum = rootView.findViewById(id);
      if (tvGoodNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoNum;
      TextView tvVideoNum = rootView.findViewById(id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // The cast means item_content's root must be a LinearLayout; it is checked last, after all
      // six lookups.
      return new ItemContentBinding((LinearLayout) rootView, ivLogo, binding_toptitle, tvGoalNum,
          tvGoodNum, tvTitle, tvVideoNum);
    }
    // Example: if tvGoodNum is absent, id was last set to R.id.tvGoodNum, so the message names it
    // and tvTitle and tvVideoNum are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
