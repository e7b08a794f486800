/*
 * Holds typed references to the eight child views of the view_scan layout. inflate fills a given
 * parent from that layout and then binds it, while bind works on a view that is already inflated.
 * Both paths reach the constructor only after every view is found, so no instance ever has a null
 * field.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;
import com.bj.rwkc.widget.scan.FinderView;
import com.bj.rwkc.widget.scan.RayView;

import java.util.Objects;

public final class ViewScanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FinderView finderView;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LinearLayout lltLoc;

  @NonNull
  public final LinearLayout lltTorch;

  @NonNull
  public final RayView rayView;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView tvTorch;

  /**
   * Private so that every instance comes from bind, which has already checked each view for null.
   */
  private ViewScanBinding(@NonNull View rootView, @NonNull ImageView back,
      @NonNull FinderView finderView, @NonNull ImageView ivLight, @NonNull LinearLayout lltLoc,
      @NonNull LinearLayout lltTorch, @NonNull RayView rayView, @NonNull TextView tipTv,
      @NonNull TextView tvTorch) {
    this.rootView = rootView;
    this.back = back;
    this.finderView = finderView;
    this.ivLight = ivLight;
    this.lltLoc = lltLoc;
    this.lltTorch = lltTorch;
    this.rayView = rayView;
    this.tipTv = tipTv;
    this.tvTorch = tvTorch;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind; after inflate that is the parent container itself.
    return rootView;
  }

  @NonNull
  public static ViewScanBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_scan, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.finder_view;
      FinderView finderView = rootView.findViewById(id);
      if (finderView == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.llt_loc;
      LinearLayout lltLoc = rootView.findViewById(id);
      if (lltLoc == null) {
        break missingId;
      }

      id = R.id.llt_torch;
      LinearLayout lltTorch = rootView.findViewById(id);
      if (lltTorch == null) {
        break missingId;
      }

      id = R.id.ray_view;
      RayView rayView = rootView.findViewById(id);
      if (rayView == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_torch;
      TextView tvTorch = rootView.findViewById(id);
      if (tvTorch == null) {
        break missingId;
      }

      return new ViewScanBinding(rootView, back, finderView, ivLight, lltLoc, lltTorch, rayView,
          tipTv, tvTorch);
    }
    // getResourceName gives the package:type/entry form, so a missing tip_tv yields a message
    // ending in id/tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
