/*
 * A one-method callback, so a lambda can take the picked album files.
 */
package com.norbenor.imageselect;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * 相册选图结果
 */
public interface ImageSelectCallBack {
    void onResultOK(ArrayList<AlbumFile> result);
}
