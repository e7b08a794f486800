/*
 * Animation is driven only by redraws: startScan records the start time and invalidates, and each
 * onDraw places the bar from the elapsed time and posts the next animation frame. The loop ends on
 * the first draw after stopScan, or while the frame set through setFrame is empty, because onDraw
 * then returns before posting.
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
 * The scan line that sweeps from the top to the bottom of the frame again and again while the
 * screen scans.
 */
public class RayView extends View {
    /**
     * Length of one full pass from frame top to frame bottom, in milliseconds.
     */
    private static final long SWEEP_MS = 2000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private long startTime;
    private boolean running;

    public RayView(Context context) {
        this(context, null);
    }

    public RayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#F16C2F"));
    }

    /**
     * Sets the frame the line sweeps over, in this view's coordinates.
     */
    public void setFrame(Rect rect) {
        frame.set(rect);
        invalidate();
    }

    public void startScan() {
        running = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopScan() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || frame.isEmpty()) {
            return;
        }
        // Example: 4500 ms after startScan gives 4500 % 2000 = 500 and progress 0.25, so a frame
        // with top 100 and height 400 puts the bar at y 200.
        float progress = ((System.currentTimeMillis() - startTime) % SWEEP_MS) / (float) SWEEP_MS;
        int y = frame.top + (int) (frame.height() * progress);
        // The bar is 4 px tall and inset 8 px from each side of the frame.
        canvas.drawRect(frame.left + 8, y, frame.right - 8, y + 4, paint);
        postInvalidateOnAnimation();
    }
}
