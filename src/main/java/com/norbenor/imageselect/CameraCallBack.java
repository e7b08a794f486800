/*
 * A one-method callback, so callers can pass a lambda that takes the photo path.
 */
package com.norbenor.imageselect;

/**
 * 拍照结果：图片路径
 */
public interface CameraCallBack {
    void onCameraOK(String path);
}
