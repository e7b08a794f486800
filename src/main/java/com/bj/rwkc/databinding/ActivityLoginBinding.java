/*
 * Binds the activity_login layout: a CheckBox, two EditTexts, an ImageView, several TextViews and
 * a nested title binding, all exposed as public final fields. Both inflate overloads end in bind.
 * bind checks ten lookups one by one and builds the binding only when all are found; otherwise it
 * throws a NullPointerException naming the first absent id. getRoot returns the root view that
 * bind was handed.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.cb_agree; the field name does not match the spelling of the id.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView privatePolicy;

  @NonNull
  public final CommonTitleBinding title;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView userProxy;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull EditText etCode, @NonNull EditText etPhone, @NonNull ImageView ivClean,
      @NonNull TextView privatePolicy, @NonNull CommonTitleBinding title, @NonNull TextView tvLogin,
      @NonNull TextView tvSend, @NonNull TextView tvTip, @NonNull TextView userProxy) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivClean = ivClean;
    this.privatePolicy = privatePolicy;
    this.title = title;
    this.tvLogin = tvLogin;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.userProxy = userProxy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the constructor and falls through to the error path.
    // Returning from inside the block is the only way to succeed.
    missingId: {
      id = R.id.cb_agree;
      CheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.privatePolicy;
      TextView privatePolicy = rootView.findViewById(id);
      if (privatePolicy == null) {
        break missingId;
      }

      id = R.id.title;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // title is an included layout: the lookup returns its root, and CommonTitleBinding.bind then
      // resolves that layout's own views, which may throw for one of them.
      CommonTitleBinding title = CommonTitleBinding.bind(titleView);

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.userProxy;
      TextView userProxy = rootView.findViewById(id);
      if (userProxy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgree, etCode, etPhone,
          ivClean, privatePolicy, title, tvLogin, tvSend, tvTip, userProxy);
    }
    // getResourceName turns the id left in id into its full package:type/entry name, so the
    // message says which view is absent. For example, a layout without tvSend yields a message
    // ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
