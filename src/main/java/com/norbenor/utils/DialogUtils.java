/*
 * A single static progress dialog shared by every caller. Each show first dismisses the current
 * one, and dismissDialog always drops the reference, even after a failed dismiss.
 */
package com.norbenor.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 等待框：同一时间只有一个，新的替换旧的
 */
public class DialogUtils {
    /**
     * Holds the context it was created with until it is dismissed.
     */
    private static ProgressDialog waitDialog;

    public static void showWaitDialog(Context context) {
        showWaitDialog(context, "加载中...");
    }

    /**
     * A finishing activity gets no dialog.
     */
    public static void showWaitDialog(Context context, String text) {
        // The old dialog is dismissed even when no new one is shown for a finishing activity.
        dismissDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(text);
        // Touches outside the dialog do not close it.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
    }

    public static boolean isShowWaitDialog() {
        return waitDialog != null && waitDialog.isShowing();
    }

    /**
     * The window may already be gone with its activity; that is only printed.
     */
    public static void dismissDialog() {
        if (waitDialog != null) {
            try {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared even if dismiss threw, so the next show starts fresh.
            waitDialog = null;
        }
    }
}
