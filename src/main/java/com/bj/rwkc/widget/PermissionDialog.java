/*
 * Shows a two-button permission prompt. Confirm and cancel each notify an optional callback and
 * then dismiss the dialog. Back presses and outside touches are disabled, so the user has to close
 * it through one of the buttons.
 */
package com.bj.rwkc.widget;

import android.content.Context;
import android.view.View;

import com.norbenor.base.BaseDialog;
import com.bj.rwkc.databinding.DialogPermissonsNewBinding;

public class PermissionDialog extends BaseDialog<DialogPermissonsNewBinding> {

    public PermissionDialog(Context context) {
        super(context);
    }

    /**
     * Optional listener. When it is null, either button simply dismisses the dialog.
     */
    ICallback iCallback;

    /**
     * Returns this so it can be chained straight after the constructor, for example new
     * PermissionDialog(ctx).setCallback(cb).
     */
    public PermissionDialog setCallback(ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    @Override
    protected void onInit() {
        // Repeated clicks within 650 ms are dropped by SingleClickAspect, woven in at build time
        viewBinding.letoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog as showing.
                if(iCallback != null)
                    iCallback.onConfirm();
                dismiss();
            }
        });
        viewBinding.letoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iCallback != null)
                    iCallback.onCancel();
                dismiss();
            }
        });
        // Back-press or outside-touch dismissal would close the dialog without firing either
        // callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface ICallback {
        void onCancel();
        void onConfirm();
    }
}
