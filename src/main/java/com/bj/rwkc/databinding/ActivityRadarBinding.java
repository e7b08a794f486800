/*
 * Binds activity_radar: several ImageViews, an OvalImageView, a Group, a recycler view, a TextView
 * and two nested bindings, for the title and for the fragment_activity_rockhome_blue_ll_wifi
 * include. bind checks each looked-up view in order and throws a NullPointerException naming the
 * first id that is absent. The root is held twice: as the private rootView_ returned by getRoot,
 * and as the public rootView field. Both refer to the same ConstraintLayout that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.norbenor.widget.OvalImageView;
import com.bj.rwkc.R;

public final class ActivityRadarBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps this field apart from the public rootView field,
   * which bind fills with the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * A nested binding whose root is found by R.id.fragment_activity_rockhome_blue_ll_wifi. Its own
   * bind checks the children of that included layout.
   */
  @NonNull
  public final FragmentActivityRockhomeBlueWifiBinding fragmentActivityRockhomeBlueLlWifi;

  @NonNull
  public final Group groupRotate;

  @NonNull
  public final ImageView ivBigBg;

  @NonNull
  public final OvalImageView ivCenterOval;

  @NonNull
  public final ImageView ivRotateBigBg;

  @NonNull
  public final ImageView ivRotateLine;

  @NonNull
  public final ImageView ivRotateSmallBg;

  @NonNull
  public final ImageView ivSmallBg;

  @NonNull
  public final MyRecyclerView recycleView;

  /**
   * Set from the root passed to bind rather than from a lookup, so it can never cause a
   * missing-view error and is the same instance as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvReScan;

  private ActivityRadarBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FragmentActivityRockhomeBlueWifiBinding fragmentActivityRockhomeBlueLlWifi,
      @NonNull Group groupRotate, @NonNull ImageView ivBigBg, @NonNull OvalImageView ivCenterOval,
      @NonNull ImageView ivRotateBigBg, @NonNull ImageView ivRotateLine,
      @NonNull ImageView ivRotateSmallBg, @NonNull ImageView ivSmallBg,
      @NonNull MyRecyclerView recycleView, @NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding title, @NonNull TextView tvReScan) {
    this.rootView_ = rootView_;
    this.fragmentActivityRockhomeBlueLlWifi = fragmentActivityRockhomeBlueLlWifi;
    this.groupRotate = groupRotate;
    this.ivBigBg = ivBigBg;
    this.ivCenterOval = ivCenterOval;
    this.ivRotateBigBg = ivRotateBigBg;
    this.ivRotateLine = ivRotateLine;
    this.ivRotateSmallBg = ivRotateSmallBg;
    this.ivSmallBg = ivSmallBg;
    this.recycleView = recycleView;
    this.rootView = rootView;
    this.title = title;
    this.tvReScan = tvReScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that failed and every later
    // check is skipped.
    missingId: {
      id = R.id.fragment_activity_rockhome_blue_ll_wifi;
      View fragmentActivityRockhomeBlueLlWifi = rootView.findViewById(id);
      if (fragmentActivityRockhomeBlueLlWifi == null) {
        break missingId;
      }
      FragmentActivityRockhomeBlueWifiBinding binding_fragmentActivityRockhomeBlueLlWifi = FragmentActivityRockhomeBlueWifiBinding.bind(fragmentActivityRockhomeBlueLlWifi);

      id = R.id.groupRotate;
      Group groupRotate = rootView.findViewById(id);
      if (groupRotate == null) {
        break missingId;
      }

      id = R.id.ivBigBg;
      ImageView ivBigBg = rootView.findViewById(id);
      if (ivBigBg == null) {
        break missingId;
      }

      id = R.id.ivCenterOval;
      // findViewById's generic result is cast to OvalImageView on assignment, so a different view
      // type under this id throws ClassCastException.
      OvalImageView ivCenterOval = rootView.findViewById(id);
      if (ivCenterOval == null) {
        break missingId;
      }

      id = R.id.ivRotateBigBg;
      ImageView ivRotateBigBg = rootView.findViewById(id);
      if (ivRotateBigBg == null) {
        break missingId;
      }

      id = R.id.ivRotateLine;
      ImageView ivRotateLine = rootView.findViewById(id);
      if (ivRotateLine == null) {
        break missingId;
      }

      id = R.id.ivRotateSmallBg;
      ImageView ivRotateSmallBg = rootView.findViewById(id);
      if (ivRotateSmallBg == null) {
        break missingId;
      }

      id = R.id.ivSmallBg;
      ImageView ivSmallBg = rootView.findViewById(id);
      if (ivSmallBg == null) {
        break missingId;
      }

      id = R.id.recycleView;
      MyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The layout's root view also carries the id exposed as the rootView field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The cast above has already run, so a root that is not a ConstraintLayout throws
      // ClassCastException before title and tvReScan are checked.
      id = R.id.title;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(titleView);

      id = R.id.tvReScan;
      TextView tvReScan = rootView.findViewById(id);
      if (tvReScan == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the getRoot field and the public rootView field.
      return new ActivityRadarBinding(rootView_,
          binding_fragmentActivityRockhomeBlueLlWifi, groupRotate, ivBigBg, ivCenterOval,
          ivRotateBigBg, ivRotateLine, ivRotateSmallBg, ivSmallBg, recycleView, rootView_,
          binding_title, tvReScan);
    }
    // If only tvReScan is absent, id holds R.id.tvReScan here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
