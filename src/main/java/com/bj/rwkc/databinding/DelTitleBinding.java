/*
 * Binds the del_title layout, a ConstraintLayout root holding two ImageViews, a view with id line
 * and two TextViews. bind looks up ivCLose, ivDelAllSelect, line, tvDelTitle and tvSelectAll in
 * that order. It builds the instance only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id. The lltDel field is not looked up; it is the
 * root itself.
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

public final class DelTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCLose;

  @NonNull
  public final ImageView ivDelAllSelect;

  @NonNull
  public final View line;

  /**
   * Same object as rootView, set from the root cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout lltDel;

  @NonNull
  public final TextView tvDelTitle;

  @NonNull
  public final TextView tvSelectAll;

  private DelTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCLose,
      @NonNull ImageView ivDelAllSelect, @NonNull View line, @NonNull ConstraintLayout lltDel,
      @NonNull TextView tvDelTitle, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.ivCLose = ivCLose;
    this.ivDelAllSelect = ivDelAllSelect;
    this.line = line;
    this.lltDel = lltDel;
    this.tvDelTitle = tvDelTitle;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; attaching,
    // if requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.del_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCLose;
      ImageView ivCLose = rootView.findViewById(id);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.ivDelAllSelect;
      ImageView ivDelAllSelect = rootView.findViewById(id);
      if (ivDelAllSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Taken from the root rather than by findViewById, so it is never null-checked; because it
      // sits between the lookups, a root that is not a ConstraintLayout throws ClassCastException
      // before tvDelTitle is checked.
      ConstraintLayout lltDel = (ConstraintLayout) rootView;

      id = R.id.tvDelTitle;
      TextView tvDelTitle = rootView.findViewById(id);
      if (tvDelTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // rootView and lltDel receive the same object.
      return new DelTitleBinding((ConstraintLayout) rootView, ivCLose, ivDelAllSelect, line, lltDel,
          tvDelTitle, tvSelectAll);
    }
    // id holds the last id tried, which is the one whose view came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
