/*
 * Collects typed references to the thirteen required views of the frament_cameraviedeolist layout,
 * including an included title bar wrapped in a CommonTitleBinding. Inflation goes through the two
 * inflate overloads into bind, and bind can also wrap a tree that already exists. bind checks ids
 * in the order the fields are declared and stops at the first absent one, so one call reports at
 * most one missing id even if several are absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.bj.rwkc.R;

public final class FramentCameraviedeolistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivTransmission;

  @NonNull
  public final LinearLayout lltEmpty;

  /**
   * Typed as ConstraintLayout, so the view under R.id.lltLoading must be one; findViewById infers
   * the type from the assignment in bind, and a mismatch shows up there as ClassCastException.
   */
  @NonNull
  public final ConstraintLayout lltLoading;

  @NonNull
  public final LinearLayout lltTop;

  @NonNull
  public final MyRecyclerView recycleView;

  /**
   * Wraps the included title layout; its own child views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsMsg;

  @NonNull
  public final TextView tvUnconnected;

  @NonNull
  public final View v;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private FramentCameraviedeolistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull ImageView ivTransmission,
      @NonNull LinearLayout lltEmpty, @NonNull ConstraintLayout lltLoading,
      @NonNull LinearLayout lltTop, @NonNull MyRecyclerView recycleView,
      @NonNull CommonTitleBinding title, @NonNull TextView tv0, @NonNull TextView tvConnected,
      @NonNull TextView tvTips, @NonNull TextView tvTipsMsg, @NonNull TextView tvUnconnected,
      @NonNull View v) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivTransmission = ivTransmission;
    this.lltEmpty = lltEmpty;
    this.lltLoading = lltLoading;
    this.lltTop = lltTop;
    this.recycleView = recycleView;
    this.title = title;
    this.tv0 = tv0;
    this.tvConnected = tvConnected;
    this.tvTips = tvTips;
    this.tvTipsMsg = tvTipsMsg;
    this.tvUnconnected = tvUnconnected;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentCameraviedeolistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentCameraviedeolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If the inflater attached the view it would return parent instead of the new root, and bind
    // would search the wrong tree; attaching is therefore done by hand below, and with true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.frament_cameraviedeolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentCameraviedeolistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivTransmission;
      ImageView ivTransmission = rootView.findViewById(id);
      if (ivTransmission == null) {
        break missingId;
      }

      id = R.id.lltEmpty;
      LinearLayout lltEmpty = rootView.findViewById(id);
      if (lltEmpty == null) {
        break missingId;
      }

      id = R.id.lltLoading;
      ConstraintLayout lltLoading = rootView.findViewById(id);
      if (lltLoading == null) {
        break missingId;
      }

      id = R.id.lltTop;
      LinearLayout lltTop = rootView.findViewById(id);
      if (lltTop == null) {
        break missingId;
      }

      id = R.id.recycleView;
      MyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped right after it is found, before tv0 is looked up, so anything
      // CommonTitleBinding.bind requires inside it is enforced at this point.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      TextView tvConnected = rootView.findViewById(id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTipsMsg;
      TextView tvTipsMsg = rootView.findViewById(id);
      if (tvTipsMsg == null) {
        break missingId;
      }

      id = R.id.tvUnconnected;
      TextView tvUnconnected = rootView.findViewById(id);
      if (tvUnconnected == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      return new FramentCameraviedeolistBinding((ConstraintLayout) rootView, ivLoading,
          ivTransmission, lltEmpty, lltLoading, lltTop, recycleView, binding_title, tv0,
          tvConnected, tvTips, tvTipsMsg, tvUnconnected, v);
    }
    // Example: with every view present except tvTips, the checks pass tvConnected, set id to
    // R.id.tvTips and break, so the exception names tvTips even if tvTipsMsg is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
