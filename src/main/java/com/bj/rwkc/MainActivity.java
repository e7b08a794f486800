/*
 * Runs the home screen: three bottom tabs, each tied by index to one fragment in an array, with
 * only the selected fragment placed in flContent. initData ends in switchTab, which loops over the
 * tabs array, so it needs initView to have run first. switchTab repaints every tab and swaps the
 * fragment. The camera slot of the array is replaced on ConnectEvent and UserCheckEvent, and the
 * new page is shown at once only while the camera tab is current. A granted location permission is
 * passed on to the camera slot while it still holds the connect page.
 */
package com.bj.rwkc;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norbenor.annotations.IEventBus;
import com.norbenor.base.BaseActivity;
import com.bj.rwkc.databinding.ActivityMainBinding;
import com.bj.rwkc.databinding.TabHomeBottomBinding;
import com.bj.rwkc.event.ConnectEvent;
import com.bj.rwkc.event.UserCheckEvent;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.ui.fragment.CameraVideoListFragment;
import com.bj.rwkc.ui.fragment.HomeConnectFragment;
import com.bj.rwkc.ui.fragment.HomeMineFragment;
import com.bj.rwkc.ui.fragment.HomeVideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部三个tab（本地视频、相机、我的）切换 flContent 里的页面。
 * 相机tab 连接上相机（ConnectEvent 1）后换成相机视频列表，断开（ConnectEvent 0）或未登录时换回连接页。
 */
@IEventBus
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Tab indexes index the fragments array as well as tabs, TAB_ICONS and TAB_TITLES, so all four
     * must keep the same order.
     */
    public static final int TAB_VIDEO = 0;
    public static final int TAB_CAMERA = 1;
    public static final int TAB_MINE = 2;

    /**
     * One fragment per tab index; the camera slot is swapped between a connect page and a camera
     * video list.
     */
    private final Fragment[] fragments = new Fragment[3];
    private TabHomeBottomBinding[] tabs;
    /**
     * -1 means no tab is shown yet, so the first switchTab(TAB_VIDEO) from initData is not skipped
     * by the same-index check.
     */
    private int curIndex = -1;

    //选中时亮起的图标
    private static final int[] TAB_ICONS = {R.drawable.tab_video, R.drawable.tab_camera, R.drawable.tab_mine};
    private static final String[] TAB_TITLES = {"本地视频", "相机", "我的"};

    @Override
    protected void initView() {
        tabs = new TabHomeBottomBinding[]{viewBinding.tab0, viewBinding.tab1, viewBinding.tab2};
        for (int i = 0; i < tabs.length; i++) {
            // The loop variable is not effectively final, so each listener captures this copy and
            // opens its own tab.
            final int index = i;
            tabs[i].iv.setImageResource(TAB_ICONS[i]);
            tabs[i].tv.setText(TAB_TITLES[i]);
            tabs[i].getRoot().setOnClickListener(v -> switchTab(index));
        }
    }

    @Override
    protected void initData() {
        fragments[TAB_VIDEO] = new HomeVideoFragment();
        fragments[TAB_CAMERA] = new HomeConnectFragment();
        fragments[TAB_MINE] = new HomeMineFragment();
        switchTab(TAB_VIDEO);
    }

    /**
     * 只有当前tab的页面在 flContent 里，切回来时页面重新 onResume 刷新自己的数据。
     */
    private void switchTab(int index) {
        // Tapping the tab already shown does nothing, so its fragment is not replaced.
        if (index == curIndex) {
            return;
        }
        curIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            boolean select = i == index;
            tabs[i].getRoot().setSelected(select);
            tabs[i].tv.setTextColor(ContextCompat.getColor(this, select ? R.color.color_F16C2F : R.color.color_999999));
        }
        // replace removes whatever fragment flContent held. commitAllowingStateLoss lets the
        // switch go through even after the activity state is saved, but the change may then be
        // lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContent, fragments[index])
                .commitAllowingStateLoss();
    }

    //相机tab：连接上显示相机视频列表，否则显示连接页
    private void setCameraFragment(boolean connected) {
        Fragment old = fragments[TAB_CAMERA];
        // The slot already holds the wanted kind, for example a second CONNECT while the list is
        // up, so the existing fragment is kept instead of building a new one.
        if (connected ? old instanceof CameraVideoListFragment : old instanceof HomeConnectFragment) {
            return;
        }
        fragments[TAB_CAMERA] = connected ? new CameraVideoListFragment() : new HomeConnectFragment();
        // While another tab is current, only the array slot changes; the new page appears when the
        // user next taps the camera tab.
        if (curIndex == TAB_CAMERA) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flContent, fragments[TAB_CAMERA])
                    .commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectEvent event) {
        // Event types other than CONNECT and UNCONNECT are ignored.
        if (event.type == ConnectEvent.CONNECT) {
            setCameraFragment(true);
        } else if (event.type == ConnectEvent.UNCONNECT) {
            setCameraFragment(false);
        }
    }

    //相机页面检查登录：未登录就通知退出相机页面，相机tab换回连接页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCheckEvent event) {
        // Acts only on a CHECK event while the user is logged out. It broadcasts LOGOUT for the
        // other subscribers and returns the camera tab to the connect page.
        if (event.type == UserCheckEvent.CHECK && !UserManager.getInstance().isLogin()) {
            EventBus.getDefault().post(new UserCheckEvent(UserCheckEvent.LOGOUT));
            setCameraFragment(false);
        }
    }

    /**
     * HomeConnectFragment 在本页申请定位权限，同意后继续扫码。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scans only if the location request was granted and the camera slot is still a connect
        // page; if the camera was connected in the meantime, the result is dropped.
        if (requestCode == HomeConnectFragment.REQUEST_PERMISSION_LOCATION
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && fragments[TAB_CAMERA] instanceof HomeConnectFragment) {
            ((HomeConnectFragment) fragments[TAB_CAMERA]).scan();
        }
    }
}
