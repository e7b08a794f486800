/*
 * Gives typed access to the views of the activity_contact_us layout: nine required children, one
 * of them the included title layout wrapped in its own binding. inflate parses the layout,
 * optionally attaches it to a parent, and calls bind, which can also wrap a root that is already
 * inflated. bind looks children up by id in a fixed order and throws a NullPointerException naming
 * the first one it does not find.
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

import com.bj.rwkc.R;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Holds the included title layout's binding rather than the layout's root view.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private and called only from bind once all nine lookups have succeeded, so each public field
   * is non-null.
   */
  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCode,
      @NonNull ImageView ivLogo, @NonNull CommonTitleBinding title, @NonNull TextView tv0,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvAddress, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.ivLogo = ivLogo;
    this.title = title;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAddress = tvAddress;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's layout_ attributes are not applied, and the
    // caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the call returns the layout root for bind, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivCode;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The include is found as a plain View by its include id and passed to the title layout's
      // binding class.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, ivCode, ivLogo, binding_title,
          tv0, tv1, tv2, tv3, tvAddress, tvPhone);
    }
    // Example: if ivLogo is missing but ivCode is present, id equals R.id.ivLogo at the break, so
    // the message ends with a name in the form package:id/ivLogo, and the title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
