/*
 * Binding for dialog_permissons_new. inflate creates the layout and passes it to bind, which finds
 * the letoCancel and letoOk text views by id. bind returns them with the root LinearLayout, or
 * throws naming whichever id is missing first.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

/**
 * Holds the views of dialog_permissons_new, the permission prompt of PermissionDialog.
 */
public final class DialogPermissonsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView letoCancel;

  @NonNull
  public final TextView letoOk;

  private DialogPermissonsNewBinding(@NonNull LinearLayout rootView, @NonNull TextView letoCancel,
      @NonNull TextView letoOk) {
    this.rootView = rootView;
    this.letoCancel = letoCancel;
    this.letoOk = letoOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissonsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissonsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_permissons_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissonsNewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id on the view that was not found; the lines after the block turn it into
    // a resource name for the exception.
    missingId: {
      id = R.id.letoCancel;
      TextView letoCancel = rootView.findViewById(id);
      if (letoCancel == null) {
        break missingId;
      }

      id = R.id.letoOk;
      TextView letoOk = rootView.findViewById(id);
      if (letoOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a LinearLayout.
      return new DialogPermissonsNewBinding((LinearLayout) rootView, letoCancel, letoOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
