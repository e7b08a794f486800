/*
 * Stand-in for the UMeng share SDK (not served here): a share's thumbnail, from a drawable
 * resource, a path or URL, or a file.
 */
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UMImage {

    private final Uri uri;

    public UMImage(Context context, int resId) {
        uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName()).appendPath(String.valueOf(resId)).build();
    }

    public UMImage(Context context, String pathOrUrl) {
        uri = pathOrUrl.contains("://") ? Uri.parse(pathOrUrl) : Uri.fromFile(new File(pathOrUrl));
    }

    public UMImage(Context context, File file) {
        uri = Uri.fromFile(file);
    }
}
