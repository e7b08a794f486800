/*
 * Holds typed references to the views of the fragment_home_mine layout so callers need no id
 * lookups of their own. Either inflate overload creates the view tree and hands it to bind, which
 * finds each required view by id in a fixed order and builds the instance. bind can also be called
 * directly on a tree that is already inflated. The three included rows are wrapped in their own
 * ItemMineBinding objects.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.OvalImageView;
import com.bj.rwkc.R;

public final class FragmentHomeMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bindings for the included layouts under ids item0, item1 and item2, each built by
   * ItemMineBinding.bind from the view found for that id.
   */
  @NonNull
  public final ItemMineBinding item0;

  @NonNull
  public final ItemMineBinding item1;

  @NonNull
  public final ItemMineBinding item2;

  @NonNull
  public final OvalImageView ivUserLogo;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View v;

  private FragmentHomeMineBinding(@NonNull ConstraintLayout rootView, @NonNull ItemMineBinding item0,
      @NonNull ItemMineBinding item1, @NonNull ItemMineBinding item2,
      @NonNull OvalImageView ivUserLogo, @NonNull TextView tvLogin, @NonNull TextView tvLogout,
      @NonNull TextView tvVersion, @NonNull View v) {
    this.rootView = rootView;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.ivUserLogo = ivUserLogo;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvVersion = tvVersion;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root for bind rather than the parent.
    // When attachToParent is true the root is added afterwards, which needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      View item0;
      id = R.id.item0;
      item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }
      // The included row is bound as soon as it is found, before item1 is searched.
      ItemMineBinding binding_item0 = ItemMineBinding.bind(item0);

      View item1;
      id = R.id.item1;
      item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }
      ItemMineBinding binding_item1 = ItemMineBinding.bind(item1);

      View item2;
      id = R.id.item2;
      item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }
      ItemMineBinding binding_item2 = ItemMineBinding.bind(item2);

      id = R.id.ivUserLogo;
      OvalImageView ivUserLogo = rootView.findViewById(id);
      if (ivUserLogo == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v;
      View v = rootView.findViewById(id);
      if (v == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException even though every lookup succeeded.
      return new FragmentHomeMineBinding((ConstraintLayout) rootView, binding_item0, binding_item1,
          binding_item2, ivUserLogo, tvLogin, tvLogout, tvVersion, v);
    }
    // Example: if every view through ivUserLogo is found but tvLogin is not, id still holds
    // R.id.tvLogin and the message ends with its name in package:id/tvLogin form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
