/*
 * Static helpers that start Glide loads into ImageViews with shared defaults, plus cache upkeep
 * and dominant-colour extraction. Each load method, directly or through the overload it calls,
 * returns without starting a request when the context is null or is an Activity that is finishing
 * or destroyed. Every request uses DISK_CACHE_STRATEGY except showImgNoCache, which turns caching
 * off. The placeholder fields are process-wide static state read by the shorter overloads, so
 * changing them affects only later calls. bitmapGetColor hands the loaded bitmap to Palette, and
 * getPaletteSwatch picks a colour that is not near white.
 */
package com.norbenor.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.norbenor.GlideApp;
import com.norbenor.GlideRequest;
import com.norbenor.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class GlideUtils {

    /**
     * Resource ids used by overloads that take no placeholder. They stay -1 until the setters
     * below change them, and calls made before that pass -1 straight to Glide.
     */
    public static int default_placeHolder = -1;
    public static int default_placeHolder_err = -1;
    public static int default_placeHolder_long = -1;

    public static void setDefault_placeHolder(int placeHolder) {
        GlideUtils.default_placeHolder = placeHolder;
    }

    public static void setDefault_placeHolder_err(int placeHolder_err) {
        GlideUtils.default_placeHolder_err = placeHolder_err;
    }

    // DiskCacheStrategy.NONE： 表示不缓存任何内容。
    // DiskCacheStrategy.DATA： 表示只缓存原始图片。
    // DiskCacheStrategy.RESOURCE： 表示只缓存转换过后的图片。
    // DiskCacheStrategy.ALL ： 表示既缓存原始图片，也缓存转换过后的图片。
    // DiskCacheStrategy.AUTOMATIC：默认策略，表示只缓存最终的图片，并且降低图片的质量，节省缓存
    public static final DiskCacheStrategy DISK_CACHE_STRATEGY = DiskCacheStrategy.AUTOMATIC;


    /**
     * 加载高斯模糊+黑色半透明蒙层图像
     */
    public static void showBlurCornerCoverImg(Context context, ImageView imageView, Bitmap bitmap) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide refuses to start a load for a destroyed activity, so each loader returns here;
            // a finishing activity is skipped as well.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        if (bitmap == null) {
            return;
        }
        // The transforms run in order: crop first, so the blur and the colour filter work on the
        // cropped bitmap, then the black_20_alpha tint is baked into the result.
        GlideApp.with(context)
                .load(bitmap)
                .dontAnimate()
                .transform(new CenterCrop(), new BlurTransformation(25, 4),
                        new ColorFilterTransformation(context.getResources().getColor(R.color.black_20_alpha)))
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .into(imageView);

    }

    /**
     * 加载图片
     */
    public static void showImg(Context context, ImageView imageView, String url, Transformation<Bitmap> transformation) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // A null or empty URL returns without touching the view, unlike the placeholder overload,
        // which clears it.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Decides below whether to call dontAnimate, which in Glide also stops GIF playback, not
        // just the crossfade.
        boolean gif = isGif(url);
        try {
            // optionalTransform skips the transformation for resource types it cannot handle
            // instead of failing the load.
            GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(context)
                    .load(url)
                    .optionalTransform(transformation);
            if (!gif) {//gif 不调用 dontAnimate()
                drawableGlideRequest = drawableGlideRequest
                        .dontAnimate();
            }
            drawableGlideRequest
                    .diskCacheStrategy(DISK_CACHE_STRATEGY)
                    .into(imageView);
        } catch (Exception ue) {
            // Exceptions thrown while building or starting the request are printed and dropped,
            // and the view keeps its current image.
            ue.printStackTrace();
        }

    }

    /**
     * 加载图片
     */
    public static void showImg(ImageView imageView, String url) {
        showImg(imageView.getContext(), imageView, url, default_placeHolder);
    }

    /**
     * 加载图片
     */
    public static void showImg(Context context, ImageView imageView, String url) {
        showImg(context, imageView, url, default_placeHolder);
    }

    /**
     * 加载图片
     */
    public static void showImg(Context context, final ImageView imageView, String url, int place_holder_id) {
        // This check runs before the context checks, so an empty URL always cancels a pending load
        // and blanks the view; a reused list row then does not keep the previous image.
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        CenterCrop centerCrop = new CenterCrop();
        boolean gif = isGif(url);
        try {
            // The placeholder comes from the caller, but the error image is always
            // default_placeHolder_err.
            GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(context)
                    .load(url)
                    .optionalTransform(centerCrop)
                    .placeholder(place_holder_id)
                    .error(default_placeHolder_err)
                    .skipMemoryCache(false);
            if (!gif) {//gif 不调用 dontAnimate()
                drawableGlideRequest = drawableGlideRequest
                        .dontAnimate();
            }
            drawableGlideRequest.diskCacheStrategy(DISK_CACHE_STRATEGY)
                    .into(imageView);
        } catch (Exception ue) {
            ue.printStackTrace();
        }

    }

    private static boolean isGif(String str) {
        // A case-insensitive suffix test on the whole string: "a/B.GIF" gives true, while
        // "a.gif?x=1" gives false because the query follows the extension.
        return !TextUtils.isEmpty(str) && str.toLowerCase().endsWith("gif");
    }

    /**
     * 加载图片不缓存
     */
    public static void showImgNoCache(ImageView imageView, String url, int place_holder_id) {
        Context context = imageView.getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        CenterCrop centerCrop = new CenterCrop();
        // With the memory cache skipped, the disk cache off and a fresh timestamp signature, no
        // cached entry can match, so the image is fetched again on every call.
        GlideApp.with(context)
                .load(url)
                .optionalTransform(centerCrop)
                .placeholder(place_holder_id)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存原图也不需要缓存
                .signature(new ObjectKey(System.currentTimeMillis()))//每次加载用时间戳作签名，以便确保是最新的
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void showImg(Context context, ImageView imageView, String url, int place_holder_id, boolean skipMemoryCache) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        CenterCrop centerCrop = new CenterCrop();
        // Same as the placeholder overload, except that the caller chooses the memory cache; there
        // is no empty-URL or GIF handling here.
        GlideApp.with(context)
                .load(url)
                .optionalTransform(centerCrop)
                .placeholder(place_holder_id)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void showImg(Context context, ImageView imageView, int rId) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        GlideApp.with(context)
                .load(rId)
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .into(imageView);
    }

    /**
     * 加载指定大小的图
     */
    public static void showImg(Context context, ImageView imageView, String url, int width,
                               int height) {
        showImg(context, imageView, url, default_placeHolder, width, height);
    }

    /**
     * 加载指定大小的图
     */
    public static void showImg(Context context, ImageView imageView, String url, int place_holder_id, int width, int height) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // override decodes at the given pixel size instead of the view's measured size, e.g. 200
        // by 200 whatever the ImageView measures.
        GlideApp.with(context)
                .load(url)
                .override(width, height)
                .placeholder(place_holder_id)
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .into(imageView);
    }

    /**
     * 加载图片，并获取主题色
     */
    public static void bitmapGetColor(final Context context, String url, ImageView sourceImg,
                                      final Palette.PaletteAsyncListener listener, final View bgView,
                                      final int radiusPixels) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // asBitmap makes the listener receive a Bitmap that Palette can read.
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<Bitmap> target,
                                                boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's normal handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource,
                                                   Object model,
                                                   Target<Bitmap> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        // A caller's listener takes precedence, and bgView is coloured only when
                        // no listener is given; Palette's callback runs later, not inside this
                        // method.
                        if (listener != null) {
                            Palette.from(resource).generate(listener);
                        } else if (bgView != null) {
                            Palette.from(resource).generate(palette -> {
                                Palette.Swatch darkMutedSwatch = getPaletteSwatch(palette);
                                // getPaletteSwatch returns null when every candidate is missing or
                                // near white, and the background is then left as it is.
                                if (null != darkMutedSwatch) {
                                    bgView.setBackgroundColor(darkMutedSwatch.getRgb());
                                }
                            });
                        }
                        // Returning false lets Glide still put the bitmap into sourceImg.
                        return false;
                    }
                })
                .dontAnimate()
                .diskCacheStrategy(DISK_CACHE_STRATEGY)
                .into(sourceImg);
    }

    /**
     * 获取主题色
     */
    public static Palette.Swatch getPaletteSwatch(Palette palette) {
        if (palette == null) {
            return null;
        }
        // Candidates are tried in this order: muted, dark muted, dark vibrant, light muted, light
        // vibrant. Each is dropped when isWhite rejects it, and null comes back if all are
        // dropped. Example: a muted swatch with lightness 0.85 is dropped, and a dark muted one at
        // 0.3 is returned.
        Palette.Swatch swatch = palette.getMutedSwatch();
        if (swatch == null) {
            swatch = palette.getMutedSwatch();
        }
        if (isWhite(swatch)) {
            swatch = null;
        }
        if (swatch == null) {
            swatch = palette.getDarkMutedSwatch();
        }
        if (isWhite(swatch)) {
            swatch = null;
        }
        if (swatch == null) {
            swatch = palette.getDarkVibrantSwatch();
        }
        if (isWhite(swatch)) {
            swatch = null;
        }
        if (swatch == null) {
            swatch = palette.getLightMutedSwatch();
        }
        if (isWhite(swatch)) {
            swatch = null;
        }
        if (swatch == null) {
            swatch = palette.getLightVibrantSwatch();
        }
        if (isWhite(swatch)) {
            swatch = null;
        }
        return swatch;
    }

    //是否接近白色
    private static boolean isWhite(Palette.Swatch swatch) {
        // Null counts as white, so the chain above needs one test per step. Index 2 of the HSL
        // array is lightness from 0 to 1, so 0.8 or more counts as near white.
        return swatch == null || swatch.getHsl()[2] >= 0.8;
    }

    /**
     * 清除内存缓存
     */
    public static void clearMemoryCache(Context context, int level) {
        // trimMemory below runs for every level, so at TRIM_MEMORY_UI_HIDDEN the cache is first
        // cleared and then trimmed; other levels are only trimmed.
        if (level == android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {//界面隐藏时全部清除
            GlideApp
                    .get(context)
                    .clearMemory();
        }
        GlideApp
                .get(context)
                .trimMemory(level);
    }

    public static void clearMemoryCache(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        GlideApp
                .get(context)
                .clearMemory();
    }

    /**
     * 清除磁盘缓存
     */
    public static void clearDiskCache(Context context) {
        //注意Glide.clearDiskCache();要在子线程执行
        GlideApp
                .get(context)
                .clearDiskCache();
    }

    /**
     * 获取缓存大小
     */
    public static long getCacheSize(Context context) {
        // The path points at Glide's default internal disk cache folder; any exception yields 0.
        try {
            //图片缓存文件夹
            File file = new File(context.getCacheDir() + "/"
                    + DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            return getFolderSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 计算文件夹下的所有文件大小
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing folder or a non-directory. The loop then
            // throws, the catch below prints the error, and the size counted so far, 0 in that
            // case, is returned.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    // Subfolders add their recursive total, so files of 100 and 50 bytes plus a
                    // subfolder holding 30 bytes give 180.
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
