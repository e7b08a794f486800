/*
 * Binds activity_main: a FrameLayout and three includes of the same bottom-tab layout, each
 * wrapped in its own TabHomeBottomBinding. bind looks up flContent, then tab0, tab1 and tab2 in
 * that order, and returns a binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first one absent.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * tab0, tab1 and tab2 share one binding type but wrap separate view subtrees, since each comes
   * from its own bind call on a different include root.
   */
  @NonNull
  public final TabHomeBottomBinding tab0;

  @NonNull
  public final TabHomeBottomBinding tab1;

  @NonNull
  public final TabHomeBottomBinding tab2;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull TabHomeBottomBinding tab0, @NonNull TabHomeBottomBinding tab1,
      @NonNull TabHomeBottomBinding tab2) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tab0 = tab0;
    this.tab1 = tab1;
    this.tab2 = tab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // This lookup only checks that the include root exists. TabHomeBottomBinding.bind then
      // checks the tab's own children and may throw with one of their ids instead.
      id = R.id.tab0;
      View tab0View = rootView.findViewById(id);
      if (tab0View == null) {
        break missingId;
      }
      TabHomeBottomBinding binding_tab0 = TabHomeBottomBinding.bind(tab0View);

      id = R.id.tab1;
      View tab1View = rootView.findViewById(id);
      if (tab1View == null) {
        break missingId;
      }
      TabHomeBottomBinding binding_tab1 = TabHomeBottomBinding.bind(tab1View);

      id = R.id.tab2;
      View tab2View = rootView.findViewById(id);
      if (tab2View == null) {
        break missingId;
      }
      TabHomeBottomBinding binding_tab2 = TabHomeBottomBinding.bind(tab2View);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityMainBinding((ConstraintLayout) rootView, flContent, binding_tab0,
          binding_tab1, binding_tab2);
    }
    // If tab1 is absent, id still equals R.id.tab1 at this point, so the message names tab1 and
    // tab2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
