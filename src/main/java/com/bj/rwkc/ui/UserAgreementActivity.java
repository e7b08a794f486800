/*
 * Shows an agreement page in a WebView: initView reads the type and url intent extras, titles the
 * screen as the user or privacy agreement, then loads the url.
 */
package com.bj.rwkc.ui;

import android.webkit.WebView;

import com.norbenor.base.AppTitleActivity;
import com.bj.rwkc.databinding.ActivityUserProxyBinding;

import me.jessyan.autosize.internal.CancelAdapt;

public class UserAgreementActivity extends AppTitleActivity<ActivityUserProxyBinding> implements CancelAdapt {
  /**
   * Static, so values from an earlier launch stay when the intent is null.
   */
  private static int type = 1;
  private static String url;
  private WebView _webView;

  @Override
  protected void initView() {
    if (getIntent() != null) {
      type = getIntent().getIntExtra("type", 1);
      url = getIntent().getStringExtra("url");
    }
    // Any type other than 1, e.g. 2, gets the privacy title.
    if (type == 1) {
      TitleLayoutHelper.initTitle(viewBinding.title, "用户协议");
    } else {
      TitleLayoutHelper.initTitle(viewBinding.title, "隐私协议");
    }
    _webView = viewBinding.web;
    _webView.getSettings().setDefaultTextEncodingName("utf-8");

    _webView.loadUrl(url);
  }

  @Override
  protected void initData() {
  }
}
