/*
 * Binding for fragment_home_connect. inflate creates the layout and passes it to bind, which finds
 * the single tvScanConnect view by id. bind returns it with the root ConstraintLayout, or throws a
 * NullPointerException naming that id when it is absent.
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

import com.bj.rwkc.R;

/**
 * Holds the views of fragment_home_connect, the camera tab before a camera is connected.
 */
public final class FragmentHomeConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScanConnect;

  private FragmentHomeConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScanConnect) {
    this.rootView = rootView;
    this.tvScanConnect = tvScanConnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so attachToParent true with a null
    // parent fails.
    View root = inflater.inflate(R.layout.fragment_home_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConnectBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always leaves id on tvScanConnect, which the code after the block
    // reports by resource name.
    missingId: {
      id = R.id.tvScanConnect;
      TextView tvScanConnect = rootView.findViewById(id);
      if (tvScanConnect == null) {
        break missingId;
      }

      // Unlike the dialog bindings, the root here must be a ConstraintLayout, or the cast throws.
      return new FragmentHomeConnectBinding((ConstraintLayout) rootView, tvScanConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
