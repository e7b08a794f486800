/*
 * Binding for fragment_activity_rockhome_blue_wifi. inflate creates the layout and bind wraps its
 * root LinearLayout; no child lookups are done, so the only ways bind fails are a null view or a
 * root of another type.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

/**
 * Holds the root of fragment_activity_rockhome_blue_wifi, which activity_radar includes; the layout
 * has no views with ids.
 */
public final class FragmentActivityRockhomeBlueWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentActivityRockhomeBlueWifiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityRockhomeBlueWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityRockhomeBlueWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_rockhome_blue_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityRockhomeBlueWifiBinding bind(@NonNull View rootView) {
    // Nothing to look up: the binding holds the root only.
    if (rootView == null) {
      // Reached only when null is passed despite @NonNull; with no id to look up, the message
      // names the argument instead.
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentActivityRockhomeBlueWifiBinding((LinearLayout) rootView);
  }
}
