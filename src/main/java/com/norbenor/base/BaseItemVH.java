/*
 * Keeps a row's view binding and uses its root as the item view; subclasses fill the row in update
 * from the item and its position.
 */
package com.norbenor.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A list row bound by its item and position.
 */
public abstract class BaseItemVH<T, VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public VB viewBinding;

    public BaseItemVH(@NonNull VB viewBinding) {
        super(viewBinding.getRoot());
        this.viewBinding = viewBinding;
    }

    public abstract void update(T item, int position);
}
