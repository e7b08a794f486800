/*
 * Drives GlideUtils and BlurView with real Glide loads of small PNG files written to app storage,
 * then polls the main looper until the images reach their views. The tests cover a plain image, a
 * blurred one and a background colour taken from the palette. They also cover a later empty or
 * plain image that overrides a pending load, and the disk cache size before and after clearing.
 * Each test starts from a torn-down Glide so that no cache or load carries over.
 */
package com.norbenor.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideUtilsTest {
    private Activity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        // tearDown drops the Glide singleton, so the next load builds a new one for this test.
        Glide.tearDown();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
    }

    /** A solid slate blue PNG, as a photo from the camera would be. */
    private String png(String name) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x465A6E);
        File file = new File(activity.getFilesDir(), name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    private <V extends View> V add(V view) {
        // A fixed 100×100 size gives Glide's view target the dimensions it loads at.
        root.addView(view, new LinearLayout.LayoutParams(100, 100));
        return view;
    }

    /**
     * Glide decodes on its own threads and delivers on the main looper, so each round idles the
     * looper and then sleeps 5 ms. After 10 s the final assertion fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void imagesBlurAndPaletteColourReachTheirViews() throws Exception {
        String path = png("photo.png");
        ImageView image = add(new ImageView(activity));
        BlurView blur = add(new BlurView(activity, null));
        ImageView blurred = (ImageView) blur.getChildAt(0);
        View background = add(new View(activity));
        ImageView source = add(new ImageView(activity));
        GlideUtils.showImg(activity, image, path);
        blur.setImg(path);
        GlideUtils.bitmapGetColor(activity, path, source, null, background, 0);
        await(() -> image.getDrawable() != null && blurred.getDrawable() != null
                && source.getDrawable() != null && background.getBackground() instanceof ColorDrawable);
        int colour = ((ColorDrawable) background.getBackground()).getColor();
        // The low byte is the blue channel. It must be within 8 of the image's 0x6E to allow for
        // palette rounding, and the colour is printed on failure.
        assertTrue(Integer.toHexString(colour), Math.abs((colour & 0xFF) - 0x6E) < 8);
    }

    @Test
    public void anEmptyOrPlainImageSetWhileALoadRunsStays() throws Exception {
        String path = png("late.png");
        ImageView row = add(new ImageView(activity));
        ImageView sameRow = add(new ImageView(activity));
        BlurView blur = add(new BlurView(activity, null));
        BlurView sameBlur = add(new BlurView(activity, null));
        GlideUtils.showImg(activity, row, path);
        GlideUtils.showImg(activity, sameRow, path);
        blur.setImg(path);
        sameBlur.setImg(path);
        // the looper has not run, so the loads are still pending; each pair shares one load
        GlideUtils.showImg(activity, row, "");
        blur.setNormalImg(android.R.color.black);
        // The empty path on row must cancel its pending load, while sameRow, which shares that
        // load, still gets the image. Likewise, the colour set on blur must not be replaced when
        // its pending blur load completes.
        await(() -> sameRow.getDrawable() != null && ((ImageView) sameBlur.getChildAt(0)).getDrawable() != null);
        assertNull(row.getDrawable());
        assertTrue(((ImageView) blur.getChildAt(0)).getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void cacheSizeCountsTheDiskCacheUntilItIsCleared() throws Exception {
        ImageView image = add(new ImageView(activity));
        GlideUtils.showImg(activity, image, png("cached.png"));
        // the load is in the cache once an entry file is committed beside the journal
        File cache = new File(activity.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        // This is Glide's default disk cache folder under the app's cache dir. list returns null
        // until the folder exists, hence the null check before reading the length.
        await(() -> image.getDrawable() != null && cache.list((dir, name) -> name.endsWith(".0")) != null
                && cache.list((dir, name) -> name.endsWith(".0")).length > 0);
        assertTrue(GlideUtils.getCacheSize(activity) > 0);
        GlideUtils.clearMemoryCache(activity, ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // Glide clears its disk cache only off the main thread, so the call runs on a thread that
        // is joined before the size is checked.
        Thread clear = new Thread(() -> GlideUtils.clearDiskCache(activity));
        clear.start();
        clear.join();
        assertEquals(0, GlideUtils.getCacheSize(activity));
    }
}
