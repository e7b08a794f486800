/*
 * Binds the single tvNoFile view of item_transferfiles_empty. The layout is inflated straight into
 * a required parent, and that parent is then bound. bind throws a NullPointerException naming
 * tvNoFile's resource if the view is absent.
 */
package com.bj.rwkc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bj.rwkc.R;

import java.util.Objects;

public final class ItemTransferfilesEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvNoFile;

  private ItemTransferfilesEmptyBinding(@NonNull View rootView, @NonNull TextView tvNoFile) {
    this.rootView = rootView;
    this.tvNoFile = tvNoFile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferfilesEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.item_transferfiles_empty, parent);
    // parent becomes the binding's root, so getRoot returns the container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static ItemTransferfilesEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNoFile;
      TextView tvNoFile = rootView.findViewById(id);
      if (tvNoFile == null) {
        break missingId;
      }

      return new ItemTransferfilesEmptyBinding(rootView, tvNoFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
