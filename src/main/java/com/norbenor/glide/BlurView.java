/*
 * Shows an image with a blur transformation under a full-size overlay view. initView stacks a
 * centre-cropped ImageView and then a plain View coloured with black_20_alpha, both filling the
 * frame, so the overlay is drawn on top. The setImg overloads pass a URL or a Bitmap through
 * guards on the context and activity state, then start a Glide load with BlurTransformation2.
 * setNormalImg replaces the image with a drawable resource.
 */
package com.norbenor.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norbenor.GlideApp;
import com.norbenor.R;
import com.bumptech.glide.request.RequestOptions;

/**
 * 高斯模糊
 */
public class BlurView extends FrameLayout {

    /**
     * The only child that receives loaded images; it is created once in initView and reused by
     * every load.
     */
    private ImageView imageView;

    /**
     * initView runs in the constructor so both children exist before any setter is called.
     */
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);

        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View view_black = new View(getContext());
        // This view is added after the ImageView, so it is drawn above it and tints every image,
        // blurred or plain.
        view_black.setBackgroundResource(R.color.black_20_alpha);
        addView(view_black, layoutParams1);

    }


    public void setImg(String url) {
        showBlurCornerCoverImg(
                getContext(),
                imageView,
                url);
    }

    public void setNormalImg(int src) {
        // Cancels any pending Glide load on the view first; otherwise a blur load still in flight
        // could finish later and overwrite the resource image.
        GlideApp.with(this).clear(imageView);
        imageView.setImageResource(src);
    }

    /**
     * 设置高斯模糊图
     */
    private void showBlurCornerCoverImg(Context context, ImageView imageView, String url) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide rejects loads for a destroyed activity, so the call is skipped here instead of
            // throwing.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // A null URL leaves the current image in place.
        if (url == null) {
            return;
        }
        // BlurTransformation2 is the only bitmap transform, built with arguments 25 and 4;
        // dontAnimate shows the result without a crossfade.
        GlideApp.with(context)
                .load(url)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation2(context, 25, 4)))
                .diskCacheStrategy(GlideUtils.DISK_CACHE_STRATEGY)
                .into(imageView);

    }

    /**
     * 设置高斯模糊图
     */
    public void setImg(Bitmap bitmap) {
        showBlurCornerCoverImg(
                getContext(),
                imageView,
                bitmap);
    }

    /**
     * 设置高斯模糊图
     */
    private void showBlurCornerCoverImg(Context context, ImageView imageView, Bitmap bitmap) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Same guards and request as the URL version, but the model is an in-memory Bitmap.
        if (bitmap == null) {
            return;
        }
        GlideApp.with(context)
                .load(bitmap)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation2(context, 25, 4)))
                .diskCacheStrategy(GlideUtils.DISK_CACHE_STRATEGY)
                .into(imageView);

    }
}
