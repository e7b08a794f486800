/*
 * Gives typed access to the four required children of the activity_change_phone layout, one of
 * which is the included title layout held as its own binding. The inflate overloads end in bind,
 * which finds each child by id, builds the instance, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding title, @NonNull TextView tv0, @NonNull TextView tvLogin,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.title = title;
    this.tv0 = tv0;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root for bind. The parent only shapes
    // LayoutParams, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // title is looked up first, so when several views are missing the message always names title
      // if it is among them.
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

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, binding_title, tv0,
          tvLogin, tvPhone);
    }
    // Example: if only tvLogin is absent, the message ends with a resource name in the form
    // package:id/tvLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
