package com.bj.rwkc.widget.scan;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bj.rwkc.databinding.ViewScanBinding;

/**
 * What lies over the camera preview on the scan screen (view_scan): the frame, the scan line, the
 * tip, the torch switch and the back button.
 */
public class ScanView extends FrameLayout {
    private final ViewScanBinding viewBinding;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ViewScanBinding.inflate(LayoutInflater.from(context), this);
    }

    public ViewScanBinding getViewBinding() {
        return viewBinding;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The scan line sweeps over the finder's frame; both views may sit at different places.
        Rect frame = new Rect(viewBinding.finderView.getFrame());
        frame.offset(viewBinding.finderView.getLeft() - viewBinding.rayView.getLeft(),
                viewBinding.finderView.getTop() - viewBinding.rayView.getTop());
        viewBinding.rayView.setFrame(frame);
    }

    public void startScan() {
        viewBinding.rayView.startScan();
    }

    public void stopScan() {
        viewBinding.rayView.stopScan();
    }
}
