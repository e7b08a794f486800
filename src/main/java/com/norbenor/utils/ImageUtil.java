/*
 * Turns an image Uri into a file-system path. A file Uri gives its path directly; any other Uri is
 * queried through the ContentResolver for MediaStore's DATA column, read from the first row.
 */
package com.norbenor.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtil {

    /**
     * 由 Uri 取文件路径：file:// 直接取路径，content:// 查 MediaStore 的 DATA 列；取不到返回 null
     */
    public static String getRealPathFromUri(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // try-with-resources closes the cursor. A null cursor, no rows, a missing column or a
        // RuntimeException from the provider each leave path null.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return path;
    }
}
