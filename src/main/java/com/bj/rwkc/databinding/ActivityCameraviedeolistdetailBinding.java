/*
 * Binds the views of the activity_cameraviedeolistdetail layout to typed fields. The inflate
 * overloads parse the layout, optionally attach it to a parent, and pass the root to bind. bind
 * finds fourteen required children in the order of the fields and builds the instance. Three of
 * these children are included layouts, emptyView, title and topDel, and each is wrapped in its own
 * binding class. The first missing id aborts the build, and lookups after it never run.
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

public final class ActivityCameraviedeolistdetailBinding implements ViewBinding {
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
   * A binding for the included empty-state layout, not the view itself.
   */
  @NonNull
  public final AdapterItemEmptyBinding emptyView;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final LinearLayout lltBottom;

  @NonNull
  public final LinearLayout lltTop;

  /**
   * Typed as the library's MyRecyclerView, so the view carrying this id in the layout has to be
   * that class or a subclass of it.
   */
  @NonNull
  public final MyRecyclerView recycleView;

  @NonNull
  public final CommonTitleBinding title;

  /**
   * The binding of the included layout found under the topDel id.
   */
  @NonNull
  public final DelTitleBinding topDel;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUnconnected;

  /**
   * Only bind calls this private constructor, and only once every lookup has produced a view, so
   * no field is ever left null.
   */
  private ActivityCameraviedeolistdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup category, @NonNull RadioButton categoryAll,
      @NonNull RadioButton categoryPlayback, @NonNull RadioButton categoryTop,
      @NonNull AdapterItemEmptyBinding emptyView, @NonNull ImageView ivAllSelect,
      @NonNull LinearLayout lltBottom, @NonNull LinearLayout lltTop,
      @NonNull MyRecyclerView recycleView, @NonNull CommonTitleBinding title,
      @NonNull DelTitleBinding topDel, @NonNull TextView tvConnected, @NonNull TextView tvFileSize,
      @NonNull TextView tvUnconnected) {
    this.rootView = rootView;
    this.category = category;
    this.categoryAll = categoryAll;
    this.categoryPlayback = categoryPlayback;
    this.categoryTop = categoryTop;
    this.emptyView = emptyView;
    this.ivAllSelect = ivAllSelect;
    this.lltBottom = lltBottom;
    this.lltTop = lltTop;
    this.recycleView = recycleView;
    this.title = title;
    this.topDel = topDel;
    this.tvConnected = tvConnected;
    this.tvFileSize = tvFileSize;
    this.tvUnconnected = tvUnconnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraviedeolistdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraviedeolistdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root here, and attaching happens afterwards so
    // that bind gets the layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cameraviedeolistdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraviedeolistdetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category;
      // findViewById's generic return is cast on assignment, so a view with this id but of another
      // class throws ClassCastException instead of being reported as missing.
      RadioGroup category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.categoryAll;
      // The buttons are searched for from the root, not from the group, so a view with this id
      // anywhere in the tree passes the check.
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
      // An included layout is found as a plain View by the id of the include and then handed to
      // that layout's own binding class.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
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

      id = R.id.lltTop;
      LinearLayout lltTop = rootView.findViewById(id);
      if (lltTop == null) {
        break missingId;
      }

      id = R.id.recycleView;
      MyRecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      id = R.id.topDel;
      View topDel = rootView.findViewById(id);
      if (topDel == null) {
        break missingId;
      }
      DelTitleBinding binding_topDel = DelTitleBinding.bind(topDel);

      id = R.id.tvConnected;
      TextView tvConnected = rootView.findViewById(id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvUnconnected;
      TextView tvUnconnected = rootView.findViewById(id);
      if (tvUnconnected == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root class throws ClassCastException.
      return new ActivityCameraviedeolistdetailBinding((ConstraintLayout) rootView, category,
          categoryAll, categoryPlayback, categoryTop, binding_emptyView, ivAllSelect, lltBottom,
          lltTop, recycleView, binding_title, binding_topDel, tvConnected, tvFileSize,
          tvUnconnected);
    }
    // Example: if the views up to title are present but topDel is missing, id holds R.id.topDel at
    // the break, so the message names topDel. Any later missing views, such as tvFileSize, go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
