/*
 * Wraps the activity_edit_nickname layout in typed references to an EditText, an ImageView, two
 * TextViews and a nested title binding. Both inflate overloads end in bind. bind can also be
 * called on a root that is already inflated, and it is the only caller of the private constructor.
 * getRoot hands back the same ConstraintLayout that bind was given.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvSave;

  private ActivityEditNicknameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivClear, @NonNull CommonTitleBinding title, @NonNull TextView tv0,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.et = et;
    this.ivClear = ivClear;
    this.title = title;
    this.tv0 = tv0;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is not attached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a view is absent and the block is left, id
    // still holds that view's id. If ivClear is absent, for instance, the exception names the
    // ivClear entry.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // title is an included layout: the lookup only proves that its root exists, and
      // CommonTitleBinding.bind then resolves that layout's own children.
      CommonTitleBinding title = CommonTitleBinding.bind(titleView);

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityEditNicknameBinding((ConstraintLayout) rootView, et, ivClear, title, tv0,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
