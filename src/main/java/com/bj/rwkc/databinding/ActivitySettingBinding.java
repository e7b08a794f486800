/*
 * Binds the activity_setting layout: five included item layouts, all bound with ItemSelfBinding,
 * and one included title bound with CommonTitleBinding, under a ConstraintLayout root. Callers
 * either use an inflate overload, which defers to bind, or call bind directly on a view already
 * inflated from this layout. bind checks item0 to item4 and then title, in that order, and stops
 * at the first missing id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * item0 through item4 all use ItemSelfBinding, so each exposes the same set of child fields for
   * its own include.
   */
  @NonNull
  public final ItemSelfBinding item0;

  @NonNull
  public final ItemSelfBinding item1;

  @NonNull
  public final ItemSelfBinding item2;

  @NonNull
  public final ItemSelfBinding item3;

  @NonNull
  public final ItemSelfBinding item4;

  @NonNull
  public final CommonTitleBinding title;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull ItemSelfBinding item0,
      @NonNull ItemSelfBinding item1, @NonNull ItemSelfBinding item2,
      @NonNull ItemSelfBinding item3, @NonNull ItemSelfBinding item4,
      @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params can be generated from one, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent; addView on null throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item0;
      View item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }
      // ItemSelfBinding.bind runs on each include as soon as it is found, so a view missing inside
      // it throws there, naming its own id, before later items are checked.
      ItemSelfBinding binding_item0 = ItemSelfBinding.bind(item0);

      id = R.id.item1;
      View item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }
      ItemSelfBinding binding_item1 = ItemSelfBinding.bind(item1);

      id = R.id.item2;
      View item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }
      ItemSelfBinding binding_item2 = ItemSelfBinding.bind(item2);

      id = R.id.item3;
      View item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }
      ItemSelfBinding binding_item3 = ItemSelfBinding.bind(item3);

      id = R.id.item4;
      View item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }
      ItemSelfBinding binding_item4 = ItemSelfBinding.bind(item4);

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // such as a view inflated from another layout.
      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_item0, binding_item1,
          binding_item2, binding_item3, binding_item4, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
