/*
 * Implements the Album library's loader, so both AlbumFile loads and plain URL loads end in one
 * Glide request tied to the image view's context.
 */
package com.norbenor.imageselect;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * 相册的图片加载：经 Glide
 */
public class ImageSelectLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        // An album file is loaded by its path through the string overload.
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
