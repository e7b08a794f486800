package com.norbenor.imageselect;

import android.content.Context;
import android.graphics.Color;

import com.norbenor.R;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 相册选图与相机
 */
public class ImageSelectUtil {
    /**
     * Set by init. Each open method calls init lazily when this is false.
     */
    static boolean isInit;

    /**
     * Every call runs Album.initialize again. isInit guards only the lazy calls from the open
     * methods.
     */
    public static void init(Context context) {
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(new ImageSelectLoader())
                .setLocale(Locale.getDefault())
                .build());
        isInit = true;
    }

    /**
     * The user can pick up to maxSize images and may also take a photo. callBack must be non-null,
     * because it is called on the result without a check.
     */
    public static void openGallery(Context context, int maxSize, final ImageSelectCallBack callBack) {
        if (!isInit) {
            //如果未初始化,进行初始化
            init(context.getApplicationContext());
        }

        //相册
        Album.image(context)                              // Image selection.
                .multipleChoice()
                .camera(true)                        // Whether the camera function is supported, default unsupported.
                .columnCount(4)                      // The number of columns in the page list, the default is 2 columns.
                .selectCount(maxSize)                // Choose up to a few pictures, the default is nine.
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Color of check mark of BucketItem at the albums list.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color)) // StatusBar color.
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color)) // Toolbar color.
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Color of check mark item in photo selection list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color)) // Virtual NavigationBar.
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(context)
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color))
                                                .build())
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Only the success result is wired up. No callback is made when the user
                        // cancels.
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }

    /**
     * Same screen and styling as openGallery, but camera(false) hides the photo option.
     */
    public static void openGalleryNoCamera(Context context, int maxSize, final ImageSelectCallBack callBack) {
        if (!isInit) {
            //如果未初始化,进行初始化
            init(context.getApplicationContext());
        }

        //相册
        Album.image(context)                              // Image selection.
                .multipleChoice()
                .camera(false)                        // Whether the camera function is supported, default unsupported.
                .columnCount(4)                      // The number of columns in the page list, the default is 2 columns.
                .selectCount(maxSize)                // Choose up to a few pictures, the default is nine.
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Color of check mark of BucketItem at the albums list.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color)) // StatusBar color.
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color)) // Toolbar color.
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Color of check mark item in photo selection list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color)) // Virtual NavigationBar.
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(context)
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color))
                                                .build())
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }

    /**
     * Filter is raw here and goes straight to filterMimeType. Unlike the Filter<String> overload,
     * afterFilterVisibility is not set.
     */
    public static void openGalleryNoCamera(Context context, int maxSize, final ImageSelectCallBack callBack, Filter filter) {
        if (!isInit) {
            //如果未初始化,进行初始化
            init(context.getApplicationContext());
        }

        //相册
        Album.image(context)                              // Image selection.
                .multipleChoice()
                .camera(false)                        // Whether the camera function is supported, default unsupported.
                .columnCount(4)                      // The number of columns in the page list, the default is 2 columns.
                .filterMimeType(filter)
                .selectCount(maxSize)                // Choose up to a few pictures, the default is nine.
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Color of check mark of BucketItem at the albums list.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color)) // StatusBar color.
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color)) // Toolbar color.
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Color of check mark item in photo selection list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color)) // Virtual NavigationBar.
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(context)
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color))
                                                .build())
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }

    /**
     * Single-image variant: selectCount(1) overrides multipleChoice, and files rejected by filter
     * are hidden instead of shown disabled.
     */
    public static void openGallery(Context context, Filter<String> filter, final ImageSelectCallBack callBack) {
        if (!isInit) {
            //如果未初始化,进行初始化
            init(context.getApplicationContext());
        }

        //相册
        Album.image(context)
                // Image selection.
                .multipleChoice()
                .selectCount(1)  //一次就选择一张
                .camera(true)
                // Whether the camera function is supported, default unsupported.
                .columnCount(4)
                // The number of columns in the page list, the default is 2 columns.
                .filterMimeType(
                        filter
                )
                .afterFilterVisibility(false)
                // Hide the filtered files.
                .widget(
                        Widget.newDarkBuilder(context)
                                .title(context.getString(R.string.select_image))
                                .bucketItemCheckSelector(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alume_select_color)) // Color of check mark of BucketItem at the albums list.
                                .statusBarColor(context.getResources().getColor(R.color.image_select_color)) // StatusBar color.
                                .toolBarColor(context.getResources().getColor(R.color.image_select_color)) // Toolbar color.
                                .mediaItemCheckSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color)) // Color of check mark item in photo selection list.
                                .navigationBarColor(context.getResources().getColor(R.color.image_select_color)) // Virtual NavigationBar.
                                .buttonStyle(
                                        Widget.ButtonStyle.newLightBuilder(context)
                                                .setButtonSelector(Color.WHITE, context.getResources().getColor(R.color.alume_select_color))
                                                .build())
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        callBack.onResultOK(result);
                    }
                })
                .start();
    }

    /**
     * 打开相机拍照
     */
    public static void openCamera(Context context, final CameraCallBack callBack) {
        // Only the image camera mode is used. callBack must be non-null, and it receives the
        // result string from Album unchanged.
        if (!isInit) {
            //如果未初始化,进行初始化
            init(context.getApplicationContext());
        }

        //相机
        Album.camera(context)
                .image()                                 // Take a picture.
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(String result) {
                        callBack.onCameraOK(result);
                    }
                })
                .start();
    }
}
