/*
 * Shows toasts on the application context. There are plain short and long text toasts, and a
 * centered short toast whose custom view stacks an icon above white text on a rounded, mostly
 * opaque dark box.
 */
package com.norbenor.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 吐司
 */
public class YToast {

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 带图标的吐司，居中显示：图标在上，文字在下
     */
    public static void shortToast(Context context, String msg, int iconRes) {
        // Building every view and the Toast from the application context keeps the passed context
        // out of them.
        Context appContext = context.getApplicationContext();
        int padding = Util.dip2px(appContext, 16);
        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // The color is ARGB: alpha CC over black gives a dark, slightly see-through background.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(Util.dip2px(appContext, 8));
        layout.setBackground(bg);

        ImageView icon = new ImageView(appContext);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView text = new TextView(appContext);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        // Half of the 16dp padding separates the text from the icon above it.
        text.setPadding(0, padding / 2, 0, 0);
        layout.addView(text);

        Toast toast = new Toast(appContext);
        // setView replaces the default text layout; the two plain toasts use makeText instead.
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
