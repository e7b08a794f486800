/*
 * Shows the settings rows: cache size with clearing, version name, user agreement, privacy policy
 * and account cancellation. Each row is filled by initItem, with a title, optional logo,
 * description text, click action and arrow. The cancellation row is hidden when the user is not
 * logged in, both at creation and on each UserEvent. Clearing runs on a worker thread and posts
 * its UI updates back to the main thread.
 */
package com.bj.rwkc.ui;

import android.text.TextUtils;
import android.view.View;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.AppTitleActivity;
import com.norbenor.glide.GlideUtils;
import com.norbenor.utils.AppUtils;
import com.norbenor.utils.StringUtils;
import com.norbenor.utils.YToast;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.ActivitySettingBinding;
import com.bj.rwkc.databinding.ItemSelfBinding;
import com.bj.rwkc.event.UserEvent;
import com.bj.rwkc.logic.Router;

import org.greenrobot.eventbus.Subscribe;

@IEventBus
public class SettingActivity extends AppTitleActivity<ActivitySettingBinding> {

    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title, "设置");
        // The size is measured once here and measured again after clearing.
        initItem(viewBinding.item0, "清理缓存", "", getCacheStr(), v -> {
            clearCache();
        }, true);
        // Tapping always shows the "already latest version" toast; no version check is made.
        initItem(viewBinding.item1, "版本更新", "", AppUtils.getVersionName(getContext()), v -> {
            YToast.shortToast(getContext(), "当前版本为最新版本");
        }, true);
        initItem(viewBinding.item2, "用户协议", "", "", v -> {
            Router.jumpUserProxy(this);
        }, true);
        initItem(viewBinding.item3, "隐私政策", "", "", v -> {
            Router.jumpAppPrivacyPolicy(this);
        }, true);
        initItem(viewBinding.item4, "注销账号", "", "", v -> {
            Router.jumpCancellationActivity(this);
        }, true);
        // This only ever hides the row; neither this check nor onEvent makes it visible again.
        if (!Router.checkLogin(getContext())) {
            viewBinding.item4.getRoot().setVisibility(View.GONE);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(UserEvent event) {
        if (!Router.checkLogin(getContext())) {
            viewBinding.item4.getRoot().setVisibility(View.GONE);
        }
    }


    private void clearCache() {
        new Thread(() -> {
            // The size is read before clearing, so this first toast reports how much will be
            // freed. The finishing checks skip only UI work; the disk clear still runs after the
            // screen closes.
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                String size = getCacheStr();
                runOnUiThread(() -> YToast.shortToast(getContext(), "清除" + size + "缓存", R.mipmap.ic_ok));
            }
            GlideUtils.clearDiskCache(getContext());
            if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                // The memory cache clear and the view updates run on the UI thread, after the disk
                // cache is gone.
                runOnUiThread(() -> {
                    GlideUtils.clearMemoryCache(getContext());
                    YToast.shortToast(getContext(), "缓存已清除", R.mipmap.ic_ok);
                    viewBinding.item0.tvDes.setText(getCacheStr());
                });
            }
        }).start();
    }

    private String getCacheStr() {
        // The Glide cache size is formatted into a readable string by StringUtils.
        return StringUtils.getFormatSize(GlideUtils.getCacheSize(getContext()));
    }

    private void initItem(ItemSelfBinding itemSelfBinding, String title, String logoUrl, String text, View.OnClickListener listener, boolean isArrow) {
        itemSelfBinding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(logoUrl)) {
            GlideUtils.showImg(itemSelfBinding.ivLogo, logoUrl);
        } else {
            itemSelfBinding.ivLogo.setVisibility(View.GONE);
        }
        itemSelfBinding.tvDes.setText(text);
        itemSelfBinding.getRoot().setOnClickListener(listener);
        itemSelfBinding.ivArrow.setVisibility(isArrow ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void initData() {

    }

}
