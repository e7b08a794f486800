/*
 * Binds the activity_transferfiles layout, whose only required view is the included title, wrapped
 * in a CommonTitleBinding. bind finds the include by id, hands its children to
 * CommonTitleBinding.bind and returns the instance. A missing title include throws a
 * NullPointerException naming that id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityTransferfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Access to the title's child views goes through this nested binding.
   */
  @NonNull
  public final CommonTitleBinding title;

  private ActivityTransferfilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_transferfiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferfilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // A child missing inside the include is reported by CommonTitleBinding.bind under its own
      // id, not under title.
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivityTransferfilesBinding((ConstraintLayout) rootView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
