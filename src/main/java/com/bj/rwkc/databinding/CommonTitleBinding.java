/*
 * Binds the common_title layout, which the other bindings here wrap for their included title. bind
 * uses the root itself as cTopLayout, then looks up ivBack, line and tvTitle in that order. It
 * builds the instance only when all three are found; otherwise a NullPointerException names the
 * first missing id. When reached through an include, the view handed to bind is the one found
 * under the include's id.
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

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is not looked up separately.
   */
  @NonNull
  public final ConstraintLayout cTopLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cTopLayout, @NonNull ImageView ivBack, @NonNull View line,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cTopLayout = cTopLayout;
    this.ivBack = ivBack;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // cTopLayout comes from casting the root, not from findViewById, so it cannot be missing and
      // is not null-checked; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout cTopLayout = (ConstraintLayout) rootView;

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cTopLayout.
      return new CommonTitleBinding((ConstraintLayout) rootView, cTopLayout, ivBack, line, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
