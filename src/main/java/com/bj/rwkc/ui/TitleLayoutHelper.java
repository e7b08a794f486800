/*
 * Sets a shared title bar's text and makes its back button call Router.finish, but only when the
 * button's context is an Activity.
 */
package com.bj.rwkc.ui;

import android.app.Activity;

import com.bj.rwkc.databinding.CommonTitleBinding;
import com.bj.rwkc.logic.Router;

public class TitleLayoutHelper {
    public static void initTitle(CommonTitleBinding commonTitleBinding, String title) {
        commonTitleBinding.tvTitle.setText(title);
        commonTitleBinding.ivBack.setOnClickListener(v -> {
            if (v.getContext() instanceof Activity) {
                Router.finish((Activity) v.getContext());
            }
        });
    }
}
