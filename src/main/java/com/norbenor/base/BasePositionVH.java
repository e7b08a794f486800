/*
 * Keeps a row's view binding and uses its root as the item view; subclasses fill the row in update
 * from the position alone.
 */
package com.norbenor.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list row bound by position.
 */
public abstract class BasePositionVH<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public VB viewBinding;

    public BasePositionVH(@NonNull VB viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public abstract void update(int position);
}
