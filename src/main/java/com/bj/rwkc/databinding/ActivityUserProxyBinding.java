/*
 * Binds the activity_user_proxy layout, whose root is a LinearLayout holding an included title and
 * a WebView. bind first looks up the title include and binds it through CommonTitleBinding, then
 * looks up the WebView. The instance exists only when both are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityUserProxyBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout type, so callers get the root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final WebView web;

  private ActivityUserProxyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding title, @NonNull WebView web) {
    this.rootView = rootView;
    this.title = title;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProxyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.web;
      // The found view is assigned as a WebView, so a view of another type carrying this id throws
      // ClassCastException here.
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new ActivityUserProxyBinding((LinearLayout) rootView, binding_title, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
