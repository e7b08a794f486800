/*
 * Decodes the bounds first to pick a sample size, decodes at that size, creates any missing parent
 * folders, then writes to destPath and returns that file.
 */
package com.norbenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    private static final int MAX_SIDE = 800;
    private static final int QUALITY = 80;

    /**
     * 压缩图片：长边缩到不超过 800px 左右（2 的幂采样），JPEG 质量 80，写到 destPath
     */
    public static File compressFile(String srcPath, String destPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles while the next halving still leaves the long side at 800 or more. For 4000 x
        // 3000 it goes to 2, then 4, and stops before 8 because 500 is under 800, so the decode is
        // 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            // A source that is unreadable or not an image ends here, before any folder or file is
            // made.
            throw new IOException("can't decode " + srcPath);
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // The bitmap is freed whether or not the write succeeds.
            bitmap.recycle();
        }
        return dest;
    }
}
