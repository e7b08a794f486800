/*
 * Checks, under Robolectric, that ConfirmDialog and PermissionDialog close when one of their
 * buttons is tapped and only then call back. Both tests record each callback call in the shared
 * events list and compare the whole sequence at the end. The confirm callback also records whether
 * the dialog was still showing, so "confirm false" shows it was dismissed before the callback ran.
 * The permission test also shows that a back press leaves that dialog open.
 */
package com.bj.rwkc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bj.rwkc.widget.PermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A field rather than a local, so the anonymous callback can read dialog.isShowing() while it
     * runs.
     */
    private ConfirmDialog dialog;

    @Test
    public void confirmDialogButtonsCloseItThenCallBack() {
        dialog = new ConfirmDialog(activity).setContent("是否退出登录").setConfirm("退出")
                .setCallback(new ConfirmDialog.ICallback() {
                    public void onConfirm() { events.add("confirm " + dialog.isShowing()); }
                    public void onCancel() { events.add("cancel"); }
                });
        dialog.show();
        assertEquals("是否退出登录", dialog.viewBinding.tvContent.getText().toString());
        assertEquals("退出", dialog.viewBinding.tvConfirm.getText().toString());
        dialog.viewBinding.tvConfirm.performClick();
        // The confirm tap closed the dialog, so it is shown again to test cancel on the same
        // instance.
        dialog.show();
        dialog.viewBinding.tvCancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm false", "cancel"), events);
    }

    @Test
    public void permissionDialogClosesOnlyThroughItsButtons() {
        PermissionDialog dialog = new PermissionDialog(activity).setCallback(new PermissionDialog.ICallback() {
            public void onCancel() { events.add("cancel"); }
            public void onConfirm() { events.add("confirm"); }
        });
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.viewBinding.letoOk.performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.viewBinding.letoCancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm", "cancel"), events);
    }
}
