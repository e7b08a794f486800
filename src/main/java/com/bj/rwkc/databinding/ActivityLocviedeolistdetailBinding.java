/*
 * Maps the activity_locviedeolistdetail layout onto typed fields: a RadioGroup with three
 * RadioButtons, a recycler view, a LinearLayout, an ImageView and TextView, and nested bindings
 * for the empty view, the title and the delete title bar. inflate turns the layout resource into a
 * view tree and passes it to bind. bind looks each view up by id in a fixed order and calls the
 * constructor once, so every field of an instance is set. If a view is absent, bind stops with a
 * NullPointerException naming that id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.bj.rwkc.R;

public final class ActivityLocviedeolistdetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup category;

  @NonNull
  public final RadioButton categoryAll;

  @NonNull
  public final RadioButton categoryPlayback;

  @NonNull
  public final RadioButton categoryTop;

  /**
   * Holds a nested binding, not a view. bind finds the included root by R.id.emptyView and wraps
   * it with AdapterItemEmptyBinding, so its children are reached through this object.
   */
  @NonNull
  public final AdapterItemEmptyBinding emptyView;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final LinearLayout lltBottom;

  @NonNull
  public final MyRecyclerView recycleView;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final DelTitleBinding topDel;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityLocviedeolistdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup category, @NonNull RadioButton categoryAll,
      @NonNull RadioButton categoryPlayback, @NonNull RadioButton categoryTop,
      @NonNull AdapterItemEmptyBinding emptyView, @NonNull ImageView ivAllSelect,
      @NonNull LinearLayout lltBottom, @NonNull MyRecyclerView recycleView,
      @NonNull CommonTitleBinding title, @NonNull DelTitleBinding topDel,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.category = category;
    this.categoryAll = categoryAll;
    this.categoryPlayback = categoryPlayback;
    this.categoryTop = categoryTop;
    this.emptyView = emptyView;
    this.ivAllSelect = ivAllSelect;
    this.lltBottom = lltBottom;
    this.recycleView = recycleView;
    this.title = title;
    this.topDel = topDel;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocviedeolistdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocviedeolistdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, if any, only supplies layout params. The addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_locviedeolistdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocviedeolistdetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the first view found absent. The checks
    // run top to bottom and a failed one skips all that follow, so one call reports at most one id
    // even when several views are absent.
    missingId: {
      id = R.id.category;
      RadioGroup category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryAll;
      RadioButton categoryAll = rootView.findViewById(id);
      if (categoryAll == null) {
        break missingId;
      }

      id = R.id.categoryPlayback;
      RadioButton categoryPlayback = rootView.findViewById(id);
      if (categoryPlayback == null) {
        break missingId;
      }

      id = R.id.categoryTop;
      RadioButton categoryTop = rootView.findViewById(id);
      if (categoryTop == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // AdapterItemEmptyBinding.bind runs only after the include root is known to exist. Any
      // exception it throws for its own children propagates out of this method.
      AdapterItemEmptyBinding binding_emptyView = AdapterItemEmptyBinding.bind(emptyView);

      id = R.id.ivAllSelect;
      ImageView ivAllSelect = rootView.findViewById(id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.lltBottom;
      LinearLayout lltBottom = rootView.findViewById(id);
      if (lltBottom == null) {
        break missingId;
      }

      id = R.id.recycleView;
      MyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(titleView);

      id = R.id.topDel;
      View topDelView = rootView.findViewById(id);
      if (topDelView == null) {
        break missingId;
      }
      // topDel gets the same treatment as title and emptyView: the include root is looked up
      // first, then DelTitleBinding.bind resolves its contents.
      DelTitleBinding binding_topDel = DelTitleBinding.bind(topDelView);

      id = R.id.tvSelectAll;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLocviedeolistdetailBinding((ConstraintLayout) rootView, category,
          categoryAll, categoryPlayback, categoryTop, binding_emptyView, ivAllSelect, lltBottom,
          recycleView, binding_title, binding_topDel, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
