/*
 * Two-button confirmation dialog with a title line: setTitle, setContent, setCancel and setConfirm
 * write text straight into the bound views and return this for chaining. onInit attaches one
 * listener per button; each closes the dialog, then calls onConfirm or onCancel on the callback
 * when it is not null.
 */
package com.bj.rwkc.ui.dialog;

import android.content.Context;

import com.norbenor.base.BaseDialog;
import com.bj.rwkc.databinding.DialogConfirmTitleBinding;

public class ConfirmDialogTitle extends BaseDialog<DialogConfirmTitleBinding> {

    /**
     * Looked up on every click rather than captured in onInit, so replacing it later takes effect
     * on the next tap.
     */
    private ICallback iCallback;

    public ConfirmDialogTitle(Context context) {
        super(context);
    }

    public ConfirmDialogTitle setCallback(ConfirmDialogTitle.ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    public ConfirmDialogTitle setContent(String content) {
        viewBinding.tvContent.setText(content);
        return this;
    }

    public ConfirmDialogTitle setTitle(String content) {
        viewBinding.tvTitle.setText(content);
        return this;
    }

    public ConfirmDialogTitle setCancel(String content) {
        viewBinding.tvCancel.setText(content);
        return this;
    }

    public ConfirmDialogTitle setConfirm(String content) {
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

        // Only a tap on this button reaches onCancel.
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
