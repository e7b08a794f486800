/*
 * Deletes the signed-in user's account after confirmation. The screen shows the phone number from
 * UserManager, and confirming sends a cancellation request with that number. A successful response
 * logs the user out and closes the screen; any other outcome shows a failure toast and stays.
 */
package com.bj.rwkc.ui;

import com.norbenor.base.AppTitleActivity;
import com.norbenor.net.LogUtils;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.NewBaseBean;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.YToast;
import com.bj.rwkc.databinding.ActivityCancellationBinding;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.ui.dialog.ConfirmDialog;

import java.util.HashMap;

public class CancellationActivity extends AppTitleActivity<ActivityCancellationBinding> {
    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title,"注销账号");
        // The number is read once when the view is set up.
        viewBinding.tv1.setText("账号："+UserManager.getInstance().getPhone());

        viewBinding.btn.setOnClickListener(view -> {
            // Cancel does nothing; only confirm sends the request.
            new ConfirmDialog(getContext()).setCallback(new ConfirmDialog.ICallback() {
                @Override
                public void onConfirm() {
                    logOff();
                }

                @Override
                public void onCancel() {

                }
            }).setConfirm("确认").setCancel("取消").setContent("是否确认注销账号").show();

        });
    }

    private void logOff() {
        HashMap<String, String> map = new HashMap<>();
        // The phone number is read again from UserManager when the request is sent.
        map.put("mobile", UserManager.getInstance().getPhone());
        ApiFactory.getApiLoginService().cancellation(map)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<String>>() {
                    @Override
                    public void onSuccess(NewBaseBean<String> result) {
                        // A delivered response still counts as failure unless result.isSuccess()
                        // is true.
                        if (result.isSuccess()){
                            YToast.shortToast(getContext(), "注销成功");
                            // Logout runs before finish, so the session is cleared by the time the
                            // screen closes.
                            UserManager.getInstance().logout();
                            finish();
                        }else {
                            YToast.shortToast(getContext(), "注销失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        // Only the code is logged; the user sees the same message as for a
                        // rejected response.
                        LogUtils.d("code" + code);
                        YToast.shortToast(getContext(),"注销失败");
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
