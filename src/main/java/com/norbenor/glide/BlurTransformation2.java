/*
 * A Glide transformation whose output depends only on radius and sampling. Equal settings give
 * equal objects, equal hashes and equal disk cache keys, so Glide can share cached results between
 * instances. The shrunk copy is taken from Glide's bitmap pool, and it is that copy which is
 * blurred and returned.
 */
package com.norbenor.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

/**
 * 高斯模糊：先按 sampling 缩小，再用 RenderScript 模糊，RenderScript 不可用时用 FastBlur
 */
public class BlurTransformation2 extends BitmapTransformation {
    private static final int VERSION = 1;
    /**
     * VERSION is part of ID, so changing it changes every hash and disk cache key this class
     * produces.
     */
    private static final String ID = "com.norbenor.glide.BlurTransformation2." + VERSION;

    private final Context context;
    private final int radius;
    private final int sampling;

    public BlurTransformation2(Context context, int radius, int sampling) {
        // The application context is stored so that a transformation never holds an activity.
        this.context = context.getApplicationContext();
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 1000 x 800 image with sampling 4 gives a 250 x 200 target.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes the full-size drawBitmap at 0,0 fill the small
        // bitmap exactly.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of picking single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        try {
            bitmap = RSBlur.blur(this.context, bitmap, radius);
        } catch (RSRuntimeException e) {
            // RenderScript failures fall back to the pure-Java blur on the same shrunk bitmap.
            bitmap = FastBlur.blur(bitmap, radius, true);
        }
        return bitmap;
    }

    @Override
    public String toString() {
        return "BlurTransformation2(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation2
                && ((BlurTransformation2) o).radius == radius
                && ((BlurTransformation2) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID followed by radius and sampling, for example ID then "25" then "4"
        // for radius 25 and sampling 4.
        messageDigest.update((ID + radius + sampling).getBytes(CHARSET));
    }
}
