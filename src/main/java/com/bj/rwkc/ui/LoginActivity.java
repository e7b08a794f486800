/*
 * Phone-number sign-in screen that uses SMS codes, which also serves to change the bound phone
 * number when started with intent extra "data" equal to 1. initView wires the input watcher, the
 * buttons and a 60-second resend countdown, and initData sets the mode in the shared field type.
 * Sending a code goes trySendCode, then sendCode, which enforces a per-phone daily quota kept in
 * SPUtils. The main button then calls tryLogin, which hands off to UserManager.login, or
 * changePhone, which posts updatePhone and then updates UserManager.
 */
package com.bj.rwkc.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.norbenor.base.AppTitleActivity;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.NewBaseBean;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.FormatUtil;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.TimerUtils;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.ActivityLoginBinding;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.TokenBean;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppTitleActivity<ActivityLoginBinding> {

    /**
     * Mode flag read from the intent in initData: 0 is login and 1 is phone change. It picks the
     * smsType and what the main button does.
     */
    private int type = 0;
    /**
     * Created in initView, started after each successful send and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title,
                "登录热我快传");
        // Only afterTextChanged does any work, keeping the clear icon in step with the phone
        // field.
        viewBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkClearBtn();
            }
        });
        // Setting empty text fires the watcher above, which hides the clear icon again.
        viewBinding.ivClean.setOnClickListener(v -> viewBinding.etPhone.setText(""));
        viewBinding.tvLogin.setOnClickListener(v -> {
            // Both buttons block until the agreement checkbox is ticked.
            if (!viewBinding.cbAgree.isChecked()) {
                YToast.shortToast(getContext(), "请勾选同意用户协议");
                return;
            }
            // Any non-zero type, not just 1, goes to changePhone.
            if (type == 0) {
                tryLogin();
            } else {
                changePhone();
            }
        });
        viewBinding.tvSend.setOnClickListener(v -> {
            if (!viewBinding.cbAgree.isChecked()) {
                YToast.shortToast(getContext(), "请勾选同意用户协议");
                return;
            }
            trySendCode();
        });
        // Runs 60000 ms in total with 1000 ms ticks, and each tick shows whole seconds left; for
        // example l=59500 shows 59 because of integer division. onFinish re-enables the button
        // that onSuccess disabled.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                viewBinding.tvSend.setText(getString(R.string.count_down, l / 1000));
            }

            @Override
            public void onFinish() {
                viewBinding.tvSend.setEnabled(true);
                viewBinding.tvSend.setText("重新发送");
                viewBinding.tvSend.setTextColor(Color.parseColor("#E02020"));
            }
        };
        viewBinding.userProxy.setOnClickListener(new UserProxyClickListener(this));
        viewBinding.privatePolicy.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    /**
     * Trims the field and checks it with FormatUtil before any request is made.
     */
    private void trySendCode() {
        String phone = viewBinding.etPhone.getText().toString().trim();
        if (FormatUtil.isMobileNO(phone)) {
            sendCode(phone);
        } else {
            YToast.shortToast(getContext(), "请输入有效的手机号码");
        }
    }

    private void sendCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // "UPDATE_PHONE" is sent only when type is 1; any other value sends "LOGIN".
        map.put("smsType", type == 1 ? "UPDATE_PHONE" : "LOGIN");
        // The key joins the phone number with today's date from TimerUtils, so each phone gets its
        // own counter that starts at 0 on a new date. It is stored under the string form of the
        // key's hashCode, and a stored count of 10 blocks further sends.
        String key = "sendCode" + phone + TimerUtils.getFormatTimeYMD();
        int count = SPUtils.getInstance(getContext()).getInt("" + key.hashCode(), 0);
        // The quota is checked before the request, but the counter is raised only in onSuccess, so
        // failed sends use none of it.
        if (count >= 10) {
            YToast.shortToast(getContext(), "每天最多发送10次验证码");
            return;
        }
        ApiFactory.getApiLoginService().sendSmsCode(map)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<String>>() {
                    @Override
                    public void onSuccess(NewBaseBean<String> baseBean) {
                        YToast.shortToast(getContext(), "发送成功");
                        viewBinding.tvSend.setEnabled(false);
                        countDownTimer.start();
                        // Re-reads the stored count when the response arrives, then writes it back
                        // increased by one.
                        int count = SPUtils.getInstance(getContext()).getInt("" + key.hashCode(), 0);
                        count = count + 1;
                        SPUtils.getInstance(getContext()).putInt("" + key.hashCode(), count);
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        YLog.d("sendSmsCode fail code=" + code + "=msg=" + msg);
                        YToast.shortToast(getContext(), msg);
                        // Leaves the send button usable so the user can retry at once, with no
                        // countdown.
                        viewBinding.tvSend.setEnabled(true);
                    }
                });
    }

    /**
     * Sends the phone and code as entered to updatePhone; on success it shows the server message,
     * updates the phone held by UserManager and closes the screen.
     */
    private void changePhone() {
        String code = viewBinding.etCode.getText().toString();
        String phone = viewBinding.etPhone.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        ApiFactory.getApiLoginService().updatePhone(map)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<String>>() {
                    @Override
                    public void onSuccess(NewBaseBean<String> baseBean) {
                        YToast.shortToast(getContext(), baseBean.getMsg());
                        // The local phone number changes only after the server accepts it.
                        UserManager.getInstance().updatePhone(phone);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String msg) {
                        YLog.d("sendSmsCode fail code=" + code + "=msg=" + msg);
                        YToast.shortToast(getContext(), msg);
                    }
                });
    }

    /**
     * Checks the phone format, then that the code is non-empty (the code is not trimmed), then
     * delegates the request to UserManager.login.
     */
    private void tryLogin() {
        String code = viewBinding.etCode.getText().toString();
        String phone = viewBinding.etPhone.getText().toString().trim();
        if (!FormatUtil.isMobileNO(phone)) {
            YToast.shortToast(getContext(), "请输入有效的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            YToast.shortToast(getContext(), "请输入验证码");
            return;
        }
        UserManager.getInstance().login(phone, code, new BaseObserver<NewBaseBean<TokenBean>>() {
            @Override
            public void onSuccess(NewBaseBean<TokenBean> baseBean) {
                // The screen closes only when the body reports success; otherwise nothing is
                // shown.
                if (baseBean.isSuccess()) {
                    YToast.shortToast(getContext(), "登录成功");
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable e, int code, String msg) {
                YToast.shortToast(getContext(), "登录失败," + msg);
            }
        });
    }

    private void checkClearBtn() {
        String phone = viewBinding.etPhone.getText().toString().trim();
        // INVISIBLE rather than GONE, so the icon keeps its layout space while hidden.
        viewBinding.ivClean.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, so the default is login mode.
        type = getIntent().getIntExtra("data", 0);
        if (type == 1) {
            viewBinding.title.tvTitle.setText("输入新手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        countDownTimer.cancel();
    }

}
