/*
 * Gives typed access to the views of the activity_cameraviedeolist layout. A caller either
 * inflates the layout through an inflate overload, which always ends in bind, or passes an already
 * inflated root straight to bind. bind looks up six required children by id in a fixed order and
 * wraps the included title layout in its own binding. The first child it cannot find stops the
 * build with a NullPointerException that names that child's id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityCameraviedeolistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTransmission;

  @NonNull
  public final LinearLayout lltTop;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Holds the binding object of the included title layout rather than its root view, so the inner
   * views of that layout are reached through it.
   */
  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvUnconnected;

  /**
   * Private and called only from bind, after every lookup has succeeded, so each public field of
   * an instance is non-null.
   */
  private ActivityCameraviedeolistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTransmission, @NonNull LinearLayout lltTop,
      @NonNull RecyclerView recycleView, @NonNull CommonTitleBinding title,
      @NonNull TextView tvConnected, @NonNull TextView tvUnconnected) {
    this.rootView = rootView;
    this.ivTransmission = ivTransmission;
    this.lltTop = lltTop;
    this.recycleView = recycleView;
    this.title = title;
    this.tvConnected = tvConnected;
    this.tvUnconnected = tvUnconnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraviedeolistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraviedeolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root, which bind
    // needs, rather than the parent. Attaching is done separately below, and passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cameraviedeolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraviedeolistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivTransmission;
      ImageView ivTransmission = rootView.findViewById(id);
      if (ivTransmission == null) {
        break missingId;
      }

      id = R.id.lltTop;
      LinearLayout lltTop = rootView.findViewById(id);
      if (lltTop == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.tvConnected;
      TextView tvConnected = rootView.findViewById(id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvUnconnected;
      TextView tvUnconnected = rootView.findViewById(id);
      if (tvUnconnected == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; a root of any other
      // class throws ClassCastException here.
      return new ActivityCameraviedeolistBinding((ConstraintLayout) rootView, ivTransmission,
          lltTop, recycleView, binding_title, tvConnected, tvUnconnected);
    }
    // Example: if lltTop is absent, id still holds R.id.lltTop at the break, so the message ends
    // with a name in the form package:id/lltTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
