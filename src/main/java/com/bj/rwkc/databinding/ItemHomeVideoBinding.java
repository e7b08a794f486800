/*
 * Holds typed references to the views of the item_home_video layout, which sits under a
 * LinearLayout root, so callers read fields instead of calling findViewById again. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each required id once, wraps
 * the toptitle subtree in an ItemHeadBinding and hands everything to the private constructor. The
 * first missing id ends the search with a NullPointerException naming that resource, so a returned
 * binding has every field set.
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

public final class ItemHomeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OvalImageView ivLogo;

  /**
   * Wraps the view found under R.id.toptitle; the fields inside it come from ItemHeadBinding.bind,
   * not from lookups made here.
   */
  @NonNull
  public final ItemHeadBinding toptitle;

  @NonNull
  public final TextView tvDrive;

  @NonNull
  public final TextView tvGoalNum;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoNum;

  private ItemHomeVideoBinding(@NonNull LinearLayout rootView, @NonNull OvalImageView ivLogo,
      @NonNull ItemHeadBinding toptitle, @NonNull TextView tvDrive, @NonNull TextView tvGoalNum,
      @NonNull TextView tvGoodNum, @NonNull TextView tvTitle, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.toptitle = toptitle;
    this.tvDrive = tvDrive;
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

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only to build the root's layout parameters, and attaching happens
   * through addView afterwards. attachToParent set to true therefore requires a non-null parent,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block lets the code after it name
    // the exact view that was missing.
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
      // The nested layout is bound as soon as its root is found, so a view missing inside it fails
      // here, before tvDrive and the later ids are checked.
      ItemHeadBinding binding_toptitle = ItemHeadBinding.bind(toptitle);

      id = R.id.tvDrive;
      TextView tvDrive = rootView.findViewById(id);
      if (tvDrive == null) {
        break missingId;
      }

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

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // even when every id was found.
      return new ItemHomeVideoBinding((LinearLayout) rootView, ivLogo, binding_toptitle, tvDrive,
          tvGoalNum, tvGoodNum, tvTitle, tvVideoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
