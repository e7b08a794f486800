package com.bj.rwkc.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.norbenor.base.AppTitleActivity;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.ActivityScanTipBinding;
import com.bj.rwkc.logic.Router;

public class ScanTipActivity extends AppTitleActivity<ActivityScanTipBinding> {


    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title,"相机视频");
    }

    @Override
    protected void initData() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate360);
        // Linear timing keeps the rotation at constant speed between loops.
        animation.setInterpolator(new LinearInterpolator());
        viewBinding.ivLoading.startAnimation(animation);

        // The spinner runs for 2000 ms, then this screen closes and the camera video list opens,
        // so this tip never stays in the back stack. Once the user has left, nothing opens.
        viewBinding.ivLoading.postDelayed(() -> {
            if (isFinishing()) {
                return;
            }
            finish();
            Router.jumpCameraVideoListActivity(getContext());
        }, 2000);
    }
}
