/*
 * Two-button confirmation dialog: callers chain setContent, setCancel, setConfirm and setCallback,
 * which write into the bound views and return this, and onInit wires both buttons. Each click
 * closes the dialog first and then reports the choice to the callback, if one is set.
 */
package com.bj.rwkc.ui.dialog;

import android.content.Context;

import com.norbenor.base.BaseDialog;
import com.bj.rwkc.databinding.DialogConfirmBinding;

public class ConfirmDialog extends BaseDialog<DialogConfirmBinding> {

    /**
     * Read at click time, so it may be set before or after the dialog shows; null means clicks
     * only close the dialog.
     */
    private ICallback iCallback;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setCallback(ConfirmDialog.ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    public ConfirmDialog setContent(String content) {
        viewBinding.tvContent.setText(content);
        return this;
    }

    public ConfirmDialog setCancel(String content) {
        viewBinding.tvCancel.setText(content);
        return this;
    }

    public ConfirmDialog setConfirm(String content) {
        viewBinding.tvConfirm.setText(content);
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.tvConfirm.setOnClickListener(view -> {
            cancel();
            if (null != iCallback) {
                iCallback.onConfirm();
            }
        });

        viewBinding.tvCancel.setOnClickListener(view -> {
            cancel();
            if (null != iCallback) {
                iCallback.onCancel();
            }
        });
    }

    public interface ICallback {
        void onConfirm();
        void onCancel();
    }

}
