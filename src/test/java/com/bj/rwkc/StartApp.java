package com.bj.rwkc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.rwkc.widget.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: runs the app from its launcher on the host (Robolectric), prints
 * what each screen shows and saves a screenshot of it under target/.
 * Not a test (its name matches none of surefire's patterns): run it with
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // 1. The stand-ins of stubs/ that the app talks to (each starts here, on this machine):
        //    the account server and the camera, with the camera's sending side for downloads.
        new stubs.account.AccountServer().start(stubs.account.AccountServer.DEFAULT_PORT);
        stubs.camera.CameraServer camera = CameraHost.startCamera(new File("target", "camera-storage"));
        new stubs.camera.CameraTransferServer(camera).start(stubs.camera.CameraTransferServer.DEFAULT_PORT);

        // 2. The host's part: the phone's state as the app finds it (a first start here).

        // 3. The launcher: on a first start it asks for the privacy agreement.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        show("splash", splash, dialog);

        if (dialog instanceof PrivacyDialog && dialog.isShowing()) {
            System.out.println("> tap " + ((PrivacyDialog) dialog).viewBinding.ok.getText());
            ((PrivacyDialog) dialog).viewBinding.ok.performClick();
            idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("(the launcher opened nothing)");
            return;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        show("main", main, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the visible texts of the screen (and of the dialog over it) and saves the PNG. */
    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(decor, "  ");
        View dialogDecor = null;
        if (dialog != null && dialog.isShowing()) {
            dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("  -- dialog " + dialog.getClass().getSimpleName());
            printTexts(dialogDecor, "    ");
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialogDecor != null) {
            // the dialog is a window of its own, centred over a dimmed screen
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f, (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File png = new File("target", "start-" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
