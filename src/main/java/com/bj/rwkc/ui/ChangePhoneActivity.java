package com.bj.rwkc.ui;

import com.norbenor.base.AppTitleActivity;
import com.norbenor.utils.FormatUtil;
import com.bj.rwkc.databinding.ActivityChangePhoneBinding;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.manager.UserManager;

public class ChangePhoneActivity extends AppTitleActivity<ActivityChangePhoneBinding> {


    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title,"手机号");

        viewBinding.tvLogin.setOnClickListener(view -> {
            //去登录页面
            Router.jumpLogin(getContext(),1);
            finish();
        });
    }

    @Override
    protected void initData() {
        // The number is read once when the screen opens and shown in the form FormatUtil.maskPhone
        // returns.
        viewBinding.tvPhone.setText(FormatUtil.maskPhone(UserManager.getInstance().getPhone()));
    }
}
