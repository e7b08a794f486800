/*
 * Binds the two required children of the activity_customscan layout, a ScanView and an
 * APTextureView, under a FrameLayout root. inflate parses the layout, optionally attaches it to a
 * parent, and calls bind. bind finds both children by id and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;
import com.bj.rwkc.widget.scan.APTextureView;
import com.bj.rwkc.widget.scan.ScanView;

public final class ActivityCustomscanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScanView scanView;

  @NonNull
  public final APTextureView surfaceView;

  private ActivityCustomscanBinding(@NonNull FrameLayout rootView, @NonNull ScanView scanView,
      @NonNull APTextureView surfaceView) {
    this.rootView = rootView;
    this.scanView = scanView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomscanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomscanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so bind receives the layout root, not the parent; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_customscan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomscanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids in the layout use underscores, while the fields use camelCase names. The lookup
      // casts to ScanView, so a view of another class under this id throws ClassCastException.
      id = R.id.scan_view;
      ScanView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      APTextureView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, unlike the ConstraintLayout roots of the other
      // layouts, or the cast throws ClassCastException.
      return new ActivityCustomscanBinding((FrameLayout) rootView, scanView, surfaceView);
    }
    // Example: if surface_view is absent, the message ends with a name in the form
    // package:id/surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
