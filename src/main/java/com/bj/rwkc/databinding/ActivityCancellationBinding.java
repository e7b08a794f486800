/*
 * Maps the views of the activity_cancellation layout to typed fields. Inflation goes through an
 * inflate overload into bind, or a caller binds an existing root directly. bind checks eight
 * required children in order, wraps the included title layout in its binding, and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * A nested binding for the included title layout; its inner views are read from this object.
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
  public final TextView tvClearAccount;

  @NonNull
  public final TextView tvClearVideo;

  /**
   * Declared as a plain View, so a widget of any class carrying this id satisfies it.
   */
  @NonNull
  public final View v;

  /**
   * Private and reached only through bind after every lookup succeeded, so every field is
   * non-null.
   */
  private ActivityCancellationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull CommonTitleBinding title, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvClearAccount, @NonNull TextView tvClearVideo,
      @NonNull View v) {
    this.rootView = rootView;
    this.btn = btn;
    this.title = title;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvClearAccount = tvClearAccount;
    this.tvClearVideo = tvClearVideo;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attach is false here. Attaching, if asked
    // for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order, and id is reassigned before each one so that it names
      // the failing view if the block is left early.
      id = R.id.btn;
      TextView btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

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

      id = R.id.tvClearAccount;
      TextView tvClearAccount = rootView.findViewById(id);
      if (tvClearAccount == null) {
        break missingId;
      }

      id = R.id.tvClearVideo;
      TextView tvClearVideo = rootView.findViewById(id);
      if (tvClearVideo == null) {
        break missingId;
      }

      // No cast applies to this lookup, unlike the TextView lookups above, which throw
      // ClassCastException when the view found has a different class.
      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another class throws
      // ClassCastException.
      return new ActivityCancellationBinding((ConstraintLayout) rootView, btn, binding_title, tv0,
          tv1, tv2, tvClearAccount, tvClearVideo, v);
    }
    // Example: with tv2 missing, the break leaves id equal to R.id.tv2, and getResourceName turns
    // it into a name in the form package:id/tv2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
