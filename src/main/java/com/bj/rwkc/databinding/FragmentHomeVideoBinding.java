/*
 * Gives typed access to the three required views of the fragment_home_video layout: lltEmpty, rv
 * and tvTitle. The inflate overloads build the view tree without attaching it, optionally add it
 * to a parent, then pass it to bind. bind looks up each view by id and either returns a new
 * instance or throws naming the first id it could not find.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbenor.widget.MyRecyclerView;
import com.bj.rwkc.R;

public final class FragmentHomeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lltEmpty;

  @NonNull
  public final MyRecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lltEmpty, @NonNull MyRecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lltEmpty = lltEmpty;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it while attachment is left to the
    // check below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lltEmpty;
      LinearLayout lltEmpty = rootView.findViewById(id);
      if (lltEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      MyRecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentHomeVideoBinding((ConstraintLayout) rootView, lltEmpty, rv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
