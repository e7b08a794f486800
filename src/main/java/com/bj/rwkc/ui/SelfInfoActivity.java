/*
 * Shows the user's profile rows (avatar, nickname, masked phone, change-phone entry) and replaces
 * the avatar through a pick, crop, compress and upload chain. Tapping the avatar opens a one-item
 * gallery, and the chosen image goes to the system crop screen, which writes a 200x200 square to
 * tempUri. When that screen returns RESULT_OK for PHOTO_REQUEST_CUT, upLoadImgFile compresses
 * tempFile into upLoadPath, previews it and uploads it as multipart. If no crop screen exists, the
 * picked file itself is compressed and uploaded. The fields tempFile, tempUri and upLoadPath are
 * shared along this chain, so initFilePath must run before the crop intent is built. UserEvent
 * broadcasts refresh the rows from UserManager.
 */
package com.bj.rwkc.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.AppTitleActivity;
import com.norbenor.glide.GlideUtils;
import com.norbenor.imageselect.ImageSelectUtil;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.NewBaseBean;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.BitmapUtil;
import com.norbenor.utils.FormatUtil;
import com.norbenor.utils.ImageUtil;
import com.norbenor.utils.YToast;
import com.bj.rwkc.databinding.ActivitySelfInfoBinding;
import com.bj.rwkc.databinding.ItemSelf1Binding;
import com.bj.rwkc.databinding.ItemSelfBinding;
import com.bj.rwkc.event.UserEvent;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.ImgBean;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class SelfInfoActivity extends AppTitleActivity<ActivitySelfInfoBinding> {

    /**
     * Request code used by onActivityResult to recognise the crop result; results with any other
     * code are ignored.
     */
    private static final int PHOTO_REQUEST_CUT = 3;


    /**
     * Holds the crop output first, or the picked file in the no-crop fallback, and then the
     * compressed copy that is uploaded.
     */
    private File tempFile;//临时文件
    private Uri tempUri;//临时文件返回的uri 切图用
    /**
     * Destination of the compressed copy, built by initFilePath with a "_user_head.jpg" suffix.
     */
    private String upLoadPath;

    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title, "个人资料");
        // Only the avatar row receives a logo URL, so only this row can show an image; the others
        // hide their ivLogo.
        initItem(viewBinding.item0, "头像", UserManager.getInstance().getLogo(), "", v -> selectImg(), true);
        // The current nickname is handed to the edit screen; the row text is refreshed later in
        // onEvent.
        initItem(viewBinding.item1, "昵称", "", UserManager.getInstance().getNickName(), v -> Router.jumpNickname(getContext(), UserManager.getInstance().getNickName()), true);
        // The phone row shows the masked number, and its click listener does nothing.
        initItem1(viewBinding.item2, "手机号", "", getPhone(), v -> {
        }, false);
        initItem(viewBinding.item3, "更换手机号", "", "", v -> Router.jumpChangePhone(getContext()), true);
    }

    private void selectImg() {
        // Limited to one item, so album.get(0) is the only pick.
        ImageSelectUtil.openGalleryNoCamera(getContext(), 1, album -> {
            AlbumFile file = album.get(0);
            // Videos are rejected with a toast and never reach the crop step.
            if (file.getMediaType() == AlbumFile.TYPE_VIDEO) {
                YToast.shortToast(getContext(), "请选择图片");
                return;
            }
            // The authority is the package name plus ".fileprovider". The content URI, together
            // with FLAG_GRANT_READ_URI_PERMISSION in crop, lets the external crop app read the
            // file.
            Uri contentUri = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".fileprovider", new File(file.getPath()));
            crop(contentUri);
        });
    }


    private void setNick(String nickName) {
        Map<String, String> map = new HashMap<>();
        map.put("nickName", nickName);
        ApiFactory.getApiLoginService().nickuser(map).compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<String>>() {
                    @Override
                    public void onSuccess(NewBaseBean<String> bean) {
                        YToast.shortToast(SelfInfoActivity.this.getContext(), bean.msg);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String message) {
                        YToast.shortToast(SelfInfoActivity.this.getContext(), message);
                    }
                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop returns a different resultCode, so nothing is compressed or uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CUT:
                    upLoadImgFile();
                    break;
                default:
                    break;
            }
        }

    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(UserEvent event) {
        // All rows are re-read from UserManager; an empty logo URL leaves the current avatar image
        // as it is.
        viewBinding.item1.tvDes.setText(UserManager.getInstance().getNickName());
        viewBinding.item2.tvDes.setText(getPhone());

        String url = UserManager.getInstance().getLogo();
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.showImg(viewBinding.item0.ivLogo, url);
        }
    }


    @Override
    protected void initData() {

    }

    private String getPhone() {
        // The stored number is masked by FormatUtil before display.
        return FormatUtil.maskPhone(UserManager.getInstance().getPhone());
    }

    private void initItem1(ItemSelf1Binding itemSelfBinding, String title, String logoUrl, String text, View.OnClickListener listener, boolean isArrow) {
        itemSelfBinding.tvTitle.setText(title);

        if (!TextUtils.isEmpty(logoUrl)) {
            GlideUtils.showImg(viewBinding.item0.ivLogo, logoUrl);
        } else {
            itemSelfBinding.ivLogo.setVisibility(View.GONE);
        }
        itemSelfBinding.tvDes.setText(text);
        itemSelfBinding.getRoot().setOnClickListener(listener);
    }

    private void initItem(ItemSelfBinding itemSelfBinding, String title, String logoUrl, String text, View.OnClickListener listener, boolean isArrow) {
        itemSelfBinding.tvTitle.setText(title);

        if (!TextUtils.isEmpty(logoUrl)) {
            GlideUtils.showImg(viewBinding.item0.ivLogo, logoUrl);
        } else {
            itemSelfBinding.ivLogo.setVisibility(View.GONE);
        }
        itemSelfBinding.tvDes.setText(text);
        itemSelfBinding.getRoot().setOnClickListener(listener);
        itemSelfBinding.ivArrow.setVisibility(isArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化文件路径
     */
    private void initFilePath() {
        // Names are built from currentTimeMillis, so each crop gets new files under the external
        // cache "img" directory, for example img/<millis>.jpg and img/<millis>_user_head.jpg.
        String imgName = System.currentTimeMillis() + ".jpg";
        String path = getExternalCacheDir().getAbsolutePath() + File.separator + "img";
        File file1 = new File(path);
        if (!file1.exists()) file1.mkdirs();
        // On Android 10 (Q) and later, the crop output goes to the public Pictures directory;
        // upLoadPath stays in the cache directory in both branches.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tempFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        } else {
            tempFile = new File(path + File.separator + imgName);
        }
        upLoadPath = path + File.separator + System.currentTimeMillis() + "_user_head.jpg";
        // A file URI of tempFile, passed to the crop app as its "output" extra.
        tempUri = Uri.fromFile(tempFile);
    }

    /**
     * 跳转别的页面，进行裁剪
     */
    private void crop(Uri uri) {
        ImageUtil.getRealPathFromUri(getContentResolver(), uri);
        // Must come before the intent is built, because the "output" extra reads tempUri.
        initFilePath();
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        intent.putExtra("output", tempUri);
        // With return-data false, the crop app writes to the output URI instead of returning a
        // bitmap, so upLoadImgFile reads tempFile.
        intent.putExtra("return-data", false);
        try {
            startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } catch (ActivityNotFoundException e) {
            String img = ImageUtil.getRealPathFromUri(getContentResolver(), uri);
            if (img != null) {
                tempFile = new File(img);
                upLoadImgFile();
            }
        }
    }


    private void upLoadImgFile() {
        //压缩
        try {
            // Compresses into upLoadPath and reassigns tempFile, so the preview and the upload
            // both use the compressed copy.
            tempFile = BitmapUtil.compressFile(tempFile.getAbsolutePath(), upLoadPath);
            // initItem hid the view while there was no avatar yet
            viewBinding.item0.ivLogo.setVisibility(View.VISIBLE);
            GlideUtils.showImg(viewBinding.item0.ivLogo, tempFile.getPath());
            uploadImg(tempFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void uploadImg(File file) {
        // Sent as form field "file" with type image/jpeg, keeping the file's own name.
        RequestBody requestFile = RequestBody.Companion.create(file, MediaType.parse("image/jpeg"));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiFactory.getApiLoginService().avatar(filePart).compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<ImgBean>>() {
                    @Override
                    public void onSuccess(NewBaseBean<ImgBean> bean) {
                        // Stores the server's returned image URL as the user's logo.
                        UserManager.getInstance().updateLogo(bean.getData().getImgUrl());
                        YToast.shortToast(SelfInfoActivity.this.getContext(), bean.msg);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String message) {
                        YToast.shortToast(SelfInfoActivity.this.getContext(), message);
                    }
                });
    }
}
