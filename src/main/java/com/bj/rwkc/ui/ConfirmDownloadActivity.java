/*
 * A prompt that offers to receive files from the camera. Close dismisses it. Confirm opens the
 * transfer list, tells ConnectLogic to start receiving, and then closes the prompt. Both buttons
 * ignore a repeat tap within 650 ms.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseActivity;
import com.bj.rwkc.databinding.ActivityConfirmdownloadBinding;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.logic.Router;

public class ConfirmDownloadActivity extends BaseActivity<ActivityConfirmdownloadBinding> {


    @Override
    protected void initView() {

        ConnectLogic.getInstance();

        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忽略650毫秒内的重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                finish();
            }
        });
        viewBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忽略650毫秒内的重复点击
                if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
                    return;
                }
                // The transfer screen is opened before toReceive is called, and the prompt
                // finishes last.
                Router.jumpTransferFilesActivity(getContext());
                ConnectLogic.getInstance().toReceive();
                finish();
            }
        });

    }

    @Override
    protected void initData() {

    }
}
