/*
 * Splash screen that reads a stored flag and either opens the main screen at once or shows the
 * privacy dialog first. Agreeing stores "1", so the dialog shows only until the first agreement.
 * In both paths openMain finishes this activity after routing, so pressing back from the main
 * screen does not return here.
 */
package com.bj.rwkc;

import android.content.DialogInterface;

import com.norbenor.base.BaseActivity;
import com.norbenor.utils.SPUtils;
import com.bj.rwkc.databinding.ActivitySplashBinding;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.widget.PrivacyDialog;

/**
 * 启动页：第一次启动先弹隐私政策，同意后记住并进入首页；以后启动直接进入首页。
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    //记录已同意隐私政策
    public static final String KEY_AGREE_PRIVACY = "agree_privacy";

    private PrivacyDialog privacyDialog;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Any value other than "1", including a missing one, counts as not yet agreed.
        if ("1".equals(SPUtils.getInstance(this).getString(KEY_AGREE_PRIVACY))) {
            openMain();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        privacyDialog = new PrivacyDialog(this, "用户协议与隐私政策",
                "<p>欢迎使用本应用！</p>"
                        + "<p>在使用前请仔细阅读《用户协议》和《隐私政策》。为连接相机和传输视频，我们需要使用位置、存储和相机权限；"
                        + "登录时会使用您的手机号码。</p>"
                        + "<p>点击“同意”即表示您已阅读并同意上述协议。</p>");
        privacyDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button agrees. Any other button dismisses and finishes without
                // setting the flag, so the dialog shows again on the next launch.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SPUtils.getInstance(SplashActivity.this).putString(KEY_AGREE_PRIVACY, "1");
                    openMain();
                } else {
                    //退出应用
                    dialog.dismiss();
                    finish();
                }
            }
        });
        privacyDialog.show();
    }

    private void openMain() {
        Router.openMain(this);
        finish();
    }
}
