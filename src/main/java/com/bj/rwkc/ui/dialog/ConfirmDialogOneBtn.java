/*
 * Single-button variant: chained setters fill the message and button label, and onInit wires only
 * the confirm button, which closes the dialog and then calls onConfirm on the callback when one is
 * set.
 */
package com.bj.rwkc.ui.dialog;

import android.content.Context;

import com.norbenor.base.BaseDialog;
import com.bj.rwkc.databinding.DialogConfirmOnebtnBinding;

public class ConfirmDialogOneBtn extends BaseDialog<DialogConfirmOnebtnBinding> {

    private ICallback iCallback;

    public ConfirmDialogOneBtn(Context context) {
        super(context);
    }

    public ConfirmDialogOneBtn setCallback(ConfirmDialogOneBtn.ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    public ConfirmDialogOneBtn setContent(String content) {
        viewBinding.tvContent.setText(content);
        return this;
    }

    public ConfirmDialogOneBtn setConfirm(String content) {
        viewBinding.tvConfirm.setText(content);
        return this;
    }

    @Override
    protected void onInit() {
        // cancel() runs before the callback, so a callback that opens another dialog does so after
        // this one has been cancelled.
        viewBinding.tvConfirm.setOnClickListener(view -> {
            cancel();
            if (null != iCallback) {
                iCallback.onConfirm();
            }
        });
    }

    public interface ICallback {
        void onConfirm();
        void onCancel();
    }

}
