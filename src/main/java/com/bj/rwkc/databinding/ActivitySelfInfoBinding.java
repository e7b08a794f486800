/*
 * Binds the activity_self_info layout: four included item layouts and an included title, each
 * exposed as its own nested binding. bind looks up each include by id in order, item0 to item3 and
 * then title, and hands it to the matching binding class's bind. Only when all five are found is
 * the instance built; otherwise the first missing id is reported by resource name in a
 * NullPointerException.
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

public final class ActivitySelfInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemSelfBinding item0;

  @NonNull
  public final ItemSelfBinding item1;

  /**
   * Unlike the other three items, this include is bound with ItemSelf1Binding, so the layout it
   * points at must suit that binding rather than ItemSelfBinding.
   */
  @NonNull
  public final ItemSelf1Binding item2;

  @NonNull
  public final ItemSelfBinding item3;

  @NonNull
  public final CommonTitleBinding title;

  private ActivitySelfInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ItemSelfBinding item0,
      @NonNull ItemSelfBinding item1, @NonNull ItemSelf1Binding item2,
      @NonNull ItemSelfBinding item3, @NonNull CommonTitleBinding title) {
    this.rootView = rootView;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so the value handed to bind is the inflated root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_self_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item0;
      View item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }
      // Each include is bound right after its lookup, so a missing child inside item0 throws
      // before item1 is even looked up.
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
      ItemSelf1Binding binding_item2 = ItemSelf1Binding.bind(item2);

      id = R.id.item3;
      View item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }
      ItemSelfBinding binding_item3 = ItemSelfBinding.bind(item3);

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      CommonTitleBinding binding_title = CommonTitleBinding.bind(title);

      return new ActivitySelfInfoBinding((ConstraintLayout) rootView, binding_item0, binding_item1,
          binding_item2, binding_item3, binding_title);
    }
    // getResourceName turns the numeric id into its full resource name for the message; reaching
    // here means id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
