/*
 * Draws a dimmed overlay around a square scan frame and orange corner marks on the frame's edges.
 * getFrame recomputes the square from the current view size on each call and fills one reused
 * Rect, so callers always get the same object back and its values change after a resize. onDraw
 * uses that frame for both the mask and the corners.
 */
package com.bj.rwkc.widget.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame: a square in the middle of the view with marked corners; the rest of the view is
 * dimmed so the user knows where to hold the QR code.
 */
public class FinderView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public FinderView(Context context) {
        this(context, null);
    }

    public FinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.parseColor("#99000000"));
        cornerPaint.setColor(Color.parseColor("#F16C2F"));
    }

    /**
     * The frame in this view's coordinates: a square of 2/3 of the shorter side, a little above the
     * middle.
     */
    public Rect getFrame() {
        int width = getWidth();
        int height = getHeight();
        // Example: a 1080 x 1920 view gives side 720, left 180 and top (1920 - 720) / 2 - 120 =
        // 480; Math.max keeps top at 0 or more in a short view.
        int side = Math.min(width, height) * 2 / 3;
        int left = (width - side) / 2;
        int top = Math.max(0, (height - side) / 2 - side / 6);
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = getFrame();
        int width = getWidth();
        int height = getHeight();
        // The four rectangles cover the areas above, left of, right of and below the frame without
        // overlapping, so the mask's alpha is applied once everywhere outside it.
        canvas.drawRect(0, 0, width, rect.top, maskPaint);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, maskPaint);
        canvas.drawRect(rect.right, rect.top, width, rect.bottom, maskPaint);
        canvas.drawRect(0, rect.bottom, width, height, maskPaint);

        // Each corner is two bars, one horizontal and one vertical, a tenth of the side long; for
        // side 720 they are 72 px long and 9 px thick, and never thinner than 4 px.
        int length = rect.width() / 10;
        int thick = Math.max(4, rect.width() / 80);
        canvas.drawRect(rect.left, rect.top, rect.left + length, rect.top + thick, cornerPaint);
        canvas.drawRect(rect.left, rect.top, rect.left + thick, rect.top + length, cornerPaint);
        canvas.drawRect(rect.right - length, rect.top, rect.right, rect.top + thick, cornerPaint);
        canvas.drawRect(rect.right - thick, rect.top, rect.right, rect.top + length, cornerPaint);
        canvas.drawRect(rect.left, rect.bottom - thick, rect.left + length, rect.bottom, cornerPaint);
        canvas.drawRect(rect.left, rect.bottom - length, rect.left + thick, rect.bottom, cornerPaint);
        canvas.drawRect(rect.right - length, rect.bottom - thick, rect.right, rect.bottom, cornerPaint);
        canvas.drawRect(rect.right - thick, rect.bottom - length, rect.right, rect.bottom, cornerPaint);
    }
}
