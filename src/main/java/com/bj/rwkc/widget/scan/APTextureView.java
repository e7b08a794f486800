package com.bj.rwkc.widget.scan;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The surface the camera preview is drawn on. The preview fills the view without being stretched:
 * what does not fit is cut off on the longer side.
 */
public class APTextureView extends TextureView {
    private int previewWidth;
    private int previewHeight;

    public APTextureView(Context context) {
        this(context, null);
    }

    public APTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public APTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Size of the preview as it shows upright on screen (already turned by the display rotation).
     */
    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        updateTransform();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTransform();
    }

    private void updateTransform() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (previewWidth == 0 || previewHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // The texture is stretched to the view first; scale one side back so the preview keeps its
        // proportions and covers the whole view.
        float scale = Math.max((float) viewWidth / previewWidth, (float) viewHeight / previewHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(previewWidth * scale / viewWidth, previewHeight * scale / viewHeight,
                viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }
}
