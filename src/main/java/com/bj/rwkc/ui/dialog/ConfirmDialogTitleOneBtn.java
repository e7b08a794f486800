/*
 * Titled single-button dialog: chained setters fill title, message and button text, and onInit
 * gives the confirm button a listener that closes the dialog and then calls onConfirm when a
 * callback is set.
 */
package com.bj.rwkc.ui.dialog;

import android.content.Context;

import com.norbenor.base.BaseDialog;
import com.bj.rwkc.databinding.DialogConfirmTitleOnebtnBinding;

public class ConfirmDialogTitleOneBtn extends BaseDialog<DialogConfirmTitleOnebtnBinding> {

    /**
     * May stay null; a click then just closes the dialog.
     */
    private ICallback iCallback;

    public ConfirmDialogTitleOneBtn(Context context) {
        super(context);
    }

    public ConfirmDialogTitleOneBtn setCallback(ConfirmDialogTitleOneBtn.ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    public ConfirmDialogTitleOneBtn setContent(String content) {
        viewBinding.tvContent.setText(content);
        return this;
    }

    public ConfirmDialogTitleOneBtn setTitle(String content) {
        viewBinding.tvTitle.setText(content);
        return this;
    }

    public ConfirmDialogTitleOneBtn setConfirm(String content) {
        viewBinding.tvConfirm.setText(content);
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.tvConfirm.setOnClickListener(view -> {
            // Cancelling happens before onConfirm, so the dialog is already closing when the
            // callback runs.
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
