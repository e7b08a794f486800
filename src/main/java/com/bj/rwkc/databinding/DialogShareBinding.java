/*
 * Binding for dialog_share. inflate creates the layout and passes it to bind, which finds the
 * close image and the two LinearLayout share rows by id. bind returns them with the root
 * LinearLayout, or throws a NullPointerException naming the first missing id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

/**
 * Holds the views of dialog_share, the bottom share sheet of ShareDialog.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final LinearLayout llWxCircle;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llWx, @NonNull LinearLayout llWxCircle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llWx = llWx;
    this.llWxCircle = llWxCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first view that isn't found, with id still holding that view's id
    // for the error message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.llWxCircle;
      LinearLayout llWxCircle = rootView.findViewById(id);
      if (llWxCircle == null) {
        break missingId;
      }

      // The rows and the root are all cast as LinearLayout; a root of another type throws
      // ClassCastException.
      return new DialogShareBinding((LinearLayout) rootView, ivClose, llWx, llWxCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
