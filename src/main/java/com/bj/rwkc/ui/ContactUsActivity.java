/*
 * Shows a contact screen whose only setup is its title; initData does nothing, so everything else
 * comes from the layout.
 */
package com.bj.rwkc.ui;

import com.norbenor.base.AppTitleActivity;
import com.bj.rwkc.databinding.ActivityContactUsBinding;

public class ContactUsActivity extends AppTitleActivity<ActivityContactUsBinding> {
    @Override
    protected void initView() {
        TitleLayoutHelper.initTitle(viewBinding.title,"联系我们");
    }

    @Override
    protected void initData() {

    }
}
