/*
 * Binds the privacy_dialog layout, whose root is a ConstraintLayout, to typed fields for its
 * buttons, text views, container and WebView. inflate builds the tree and bind looks up each
 * required id in order. The root is stored twice: privately for getRoot and in the public rootView
 * field. The first missing id stops bind with a NullPointerException naming that resource.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class PrivacyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it apart from the public rootView field,
   * which refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout layoutDialog;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView privacyAgreement;

  /**
   * Not found by id: bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final WebView web;

  private PrivacyDialogBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView cancel,
      @NonNull LinearLayout layoutDialog, @NonNull TextView ok, @NonNull TextView privacyAgreement,
      @NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView userAgreement,
      @NonNull WebView web) {
    this.rootView_ = rootView_;
    this.cancel = cancel;
    this.layoutDialog = layoutDialog;
    this.ok = ok;
    this.privacyAgreement = privacyAgreement;
    this.rootView = rootView;
    this.title = title;
    this.userAgreement = userAgreement;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only contributes layout parameters. When it is true, parent
   * must be non-null for addView.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      LinearLayout layoutDialog = rootView.findViewById(id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.privacy_agreement;
      TextView privacyAgreement = rootView.findViewById(id);
      if (privacyAgreement == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only after cancel, layout_dialog, ok and privacy_agreement were
      // found.
      ConstraintLayout rootViewChildLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The first argument and rootViewChildLayout are the same object, cast twice.
      return new PrivacyDialogBinding((ConstraintLayout) rootView, cancel, layoutDialog, ok,
          privacyAgreement, rootViewChildLayout, title, userAgreement, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
