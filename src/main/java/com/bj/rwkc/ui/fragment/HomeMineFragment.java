/*
 * Shows the account screen: the user's masked phone and avatar, three menu rows, a logout button
 * and the app version. updateUserUI is the one place that maps UserManager's login state onto the
 * login text, avatar and logout button. It runs on every onResume and on every UserEvent delivered
 * to onEvent. Logout asks for confirmation before calling UserManager.logout. Nothing in the
 * dialog refreshes the screen, so the view changes only through onEvent or the next onResume.
 */
package com.bj.rwkc.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseFragment;
import com.norbenor.glide.GlideUtils;
import com.norbenor.utils.AppUtils;
import com.norbenor.utils.FormatUtil;
import com.norbenor.utils.YToast;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.FragmentHomeMineBinding;
import com.bj.rwkc.databinding.ItemMineBinding;
import com.bj.rwkc.event.UserEvent;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.ui.dialog.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;

//我的界面
@IEventBus
public class HomeMineFragment extends BaseFragment<FragmentHomeMineBinding> {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The version text is set once, when the view is built, and is not refreshed afterwards.
        viewBinding.tvVersion.setText(getVersionTxt());

        // Each row gets an icon, a title and a click handler that routes using the clicked view's
        // context.
        initItemView(viewBinding.item0, R.mipmap.ic_mine_info, "个人资料", v -> Router.jumpSelfInfo(v.getContext()));
        initItemView(viewBinding.item1, R.mipmap.ic_mine_phone, "联系我们", v -> Router.jumpContactUs(v.getContext()));
        initItemView(viewBinding.item2, R.mipmap.ic_mine_setting, "设置", v -> Router.jumpSetting(v.getContext()));
        // The login text and the avatar share one listener, so both react the same way to the
        // login state.
        viewBinding.tvLogin.setOnClickListener(loginListener);
        viewBinding.ivUserLogo.setOnClickListener(loginListener);
        // The logout button is GONE while logged out (see updateUserUI), so this listener can only
        // fire for a logged-in user.
        viewBinding.tvLogout.setOnClickListener(logoutListener);
        viewBinding.tvVersion.setOnClickListener(v -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The UI is refreshed first so it matches the current state, for example when coming back
        // from the login screen.
        updateUserUI();
        if(!UserManager.getInstance().isLogin()){
        // Posting defers the toast to the view's message queue instead of showing it during
        // onResume; it appears on every resume while logged out.
        viewBinding.tvVersion.post(new Runnable() {
            @Override
            public void run() {
                YToast.shortToast(getContext(),"当前未登录");
            }
        });
        }
    }

    //注销--按钮点击
    private View.OnClickListener logoutListener = v -> {
        showLogoutDialog();
    };

    /**
     * Confirm calls logout and cancel does nothing; the dialog does not update the views itself.
     */
    private void showLogoutDialog() {
        //注销会话的提示框
        new ConfirmDialog(getContext()).setContent("是否退出登录")
                .setCancel("取消")
                .setConfirm("退出")
                .setCallback(new ConfirmDialog.ICallback() {
                    @Override
                    public void onConfirm() {
                        //退出登录
                        UserManager.getInstance().logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
    }

    //登录
    private View.OnClickListener loginListener = v -> {
        // When already logged in, tapping the avatar or login text does nothing.
        if (!UserManager.getInstance().isLogin()) {
            //未登录
            Router.jumpLogin(v.getContext());
        }
    };

    //设置单项-View
    private void initItemView(ItemMineBinding vb, int impId, String title, View.OnClickListener listener) {
        vb.ivIcon.setImageResource(impId);
        vb.tvTitle.setText(title);
        vb.getRoot().setOnClickListener(listener);
    }

    //用户事件
    @Subscribe
    public void onEvent(UserEvent userEvent) {
        // Every UserEvent triggers a full refresh, whatever the event carries.
        updateUserUI();
    }

    //登陆后更新
    private void updateUserUI() {
        if (UserManager.getInstance().isLogin()) {
            //已登录
            viewBinding.tvLogin.setText(FormatUtil.maskPhone(UserManager.getInstance().getPhone()));
            // An empty logo leaves the current image in place, such as the default avatar set
            // while logged out.
            if(!TextUtils.isEmpty(UserManager.getInstance().getLogo())){
                GlideUtils.showImg(viewBinding.ivUserLogo,UserManager.getInstance().getLogo());
            }

            viewBinding.tvLogout.setVisibility(View.VISIBLE);
        } else {
            //未登录
            viewBinding.tvLogin.setText("点击登录");
            // Restores the default avatar so the previous user's picture does not stay on screen.
            viewBinding.ivUserLogo.setImageResource(R.mipmap.ic_mine_logo);
            viewBinding.tvLogout.setVisibility(View.GONE);
        }
    }

    //版本号
    private String getVersionTxt() {
        return "当前版本：" + AppUtils.getVersionName(getContext());
    }
}
