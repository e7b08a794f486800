/*
 * Click handler for the privacy-policy link on LoginActivity; it opens the policy through Router
 * and ignores null views and fast repeat taps.
 */
package com.bj.rwkc.ui;

import android.view.View;

import com.norbenor.annotation.XClickUtil;
import com.bj.rwkc.logic.Router;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final LoginActivity activity;

    PrivacyPolicyClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within 650 ms
        if (v == null || XClickUtil.isFastDoubleClick(v, 650L)) {
            return;
        }
        Router.jumpAppPrivacyPolicy(activity);
    }
}
