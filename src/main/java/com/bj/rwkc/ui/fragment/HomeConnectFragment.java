/*
 * Offers the scan-to-connect entry point: a tap asks for a user check, sends signed-out users to
 * login, and otherwise starts a camera scan once location permission is granted.
 */
package com.bj.rwkc.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norbenor.base.BaseFragment;
import com.bj.rwkc.databinding.FragmentHomeConnectBinding;
import com.bj.rwkc.event.UserCheckEvent;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.logic.ScanHelper;
import com.bj.rwkc.manager.UserManager;

import org.greenrobot.eventbus.EventBus;

public class HomeConnectFragment extends BaseFragment<FragmentHomeConnectBinding> {


    /**
     * Request codes passed to requestPermissions; the permission result reaches the host activity
     * under this code.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 3;
    public static final int REQUEST_PERMISSION_STORAGE = 4;


    @Override
    protected void initView() {
        viewBinding.tvScanConnect.setOnClickListener(view -> {
            EventBus.getDefault().post(new UserCheckEvent(UserCheckEvent.CHECK));
            if (UserManager.getInstance().isLogin()) {
                doScan(getActivity());
            } else {
                Router.jumpLogin(view.getContext());
            }
        });
    }

    /**
     * 先判断定位权限
     * 已授权则进行扫描
     */
    public void doScan(Activity activity) {
        // Only coarse location is checked, but both coarse and fine are requested; when it is not
        // yet granted this call only asks and returns without scanning.
        int permissionLocation = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, REQUEST_PERMISSION_LOCATION);
        } else {
            ScanHelper.getInstance().scan(getContext(), null);
        }
    }

    /**
     * Scans against the activity currently hosting this fragment.
     */
    public void scan() {
        doScan(getActivity());
    }

    @Override
    protected void initData() {

    }
}
