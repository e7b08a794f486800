/*
 * Share sheet with two share targets and a close icon; onInit binds each view to a matching
 * callback method. Every tap closes the sheet first, then calls onWX, onWXCircle or onCancel if a
 * callback is set.
 */
package com.bj.rwkc.ui.dialog;

import android.content.Context;

import com.norbenor.base.BaseDialog;
import com.bj.rwkc.databinding.DialogShareBinding;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is a marker interface from the AndroidAutoSize library and adds no methods to
 * implement.
 */
public class ShareDialog extends BaseDialog<DialogShareBinding> implements CancelAdapt {

    private ICallback iCallback;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog setCallback(ShareDialog.ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    @Override
    protected void onInit() {
        viewBinding.llWx.setOnClickListener(view -> {
            cancel();
            if (null != iCallback) {
                iCallback.onWX();
            }
        });
        viewBinding.llWxCircle.setOnClickListener(view -> {
            cancel();
            if (null != iCallback) {
                iCallback.onWXCircle();
            }
        });
        // The close icon is the one tap that reports onCancel.
        viewBinding.ivClose.setOnClickListener(view -> {
            cancel();
            if (null != iCallback) {
                iCallback.onCancel();
            }
        });
    }

    public interface ICallback {
        void onWX();
        void onWXCircle();

        void onCancel();
    }

}
