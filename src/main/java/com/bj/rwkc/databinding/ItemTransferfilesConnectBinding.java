/*
 * Binds the item_transferfiles_connect layout by inflating its views straight into a parent
 * supplied by the caller, with no separate root created. inflate attaches the views to parent and
 * then runs bind on parent itself, so getRoot returns that parent and every lookup searches within
 * it. bind resolves groupConnect, progressBar and four TextViews in order. It throws a
 * NullPointerException naming the first missing id.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;
import com.bj.rwkc.widget.NumberProgressBar;

import java.util.Objects;

public final class ItemTransferfilesConnectBinding implements ViewBinding {
  /**
   * Typed as View and never cast, so any container can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupConnect;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvRateSize;

  @NonNull
  public final TextView tvTime;

  private ItemTransferfilesConnectBinding(@NonNull View rootView, @NonNull Group groupConnect,
      @NonNull NumberProgressBar progressBar, @NonNull TextView tvFileSize,
      @NonNull TextView tvPause, @NonNull TextView tvRateSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.groupConnect = groupConnect;
    this.progressBar = progressBar;
    this.tvFileSize = tvFileSize;
    this.tvPause = tvPause;
    this.tvRateSize = tvRateSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is only a two-argument form, because the views need a container to be inflated into.
   */
  @NonNull
  public static ItemTransferfilesConnectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why no addView follows.
    inflater.inflate(R.layout.item_transferfiles_connect, parent);
    // Binding parent rather than the returned view means the search covers everything under
    // parent, not only the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static ItemTransferfilesConnectBinding bind(@NonNull View rootView) {
    int id;
    // id records the id being checked, so a break lets the lines after the block report which view
    // was absent.
    missingId: {
      id = R.id.groupConnect;
      Group groupConnect = rootView.findViewById(id);
      if (groupConnect == null) {
        break missingId;
      }

      id = R.id.progressBar;
      NumberProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvPause;
      TextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tvRateSize;
      TextView tvRateSize = rootView.findViewById(id);
      if (tvRateSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemTransferfilesConnectBinding(rootView, groupConnect, progressBar, tvFileSize,
          tvPause, tvRateSize, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
