/*
 * Shows a privacy-consent dialog with a title, a WebView, agree and exit buttons, and two links
 * that route to the user agreement and the privacy policy. The WebView shows either a remote page
 * or an inline HTML string. The constructor only stores the title and content. onInit configures
 * the WebView, loads the content, wires the buttons and sizes the window. Each button click goes
 * first to an optional DialogInterface listener and then to an optional ICallback. Only agreeing
 * dismisses the dialog itself. The button setters at the end work on viewBinding, so they rely on
 * it already being inflated.
 */
package com.bj.rwkc.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbenor.base.BaseDialog;
import com.norbenor.utils.Util;
import com.bj.rwkc.databinding.PrivacyDialogBinding;
import com.bj.rwkc.logic.Router;

public class PrivacyDialog extends BaseDialog<PrivacyDialogBinding> {

    private String _title;
    /**
     * Holds either an address or raw HTML markup. onInit tells them apart by whether the value
     * starts with "http".
     */
    private String _url;
    /**
     * Receives BUTTON_NEGATIVE or BUTTON_POSITIVE and is notified before iCallback.
     */
    DialogInterface.OnClickListener _listener;

    public PrivacyDialog(Context context, String title, String url) {
        super(context);

        _title = title;
        _url = url;
    }

    private ICallback iCallback;

    public PrivacyDialog setCallback(ICallback iCallback) {
        this.iCallback = iCallback;
        return this;
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        _listener = listener;
    }

    @Override
    protected void onInit() {
        final WebView wv = viewBinding.web;

        // Default labels ("exit app" and "agree"). setNegativeButtonText and
        // setPositiveButtonTitle can replace them later.
        viewBinding.cancel.setText("退出应用");
        viewBinding.ok.setText("同意");

        // Renders page text at 80% of its normal size.
        wv.getSettings().setTextZoom(80);
        wv.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        wv.getSettings().setDefaultTextEncodingName("utf-8");
        // Pages loaded from file URLs cannot read other files or cross-origin content.
        wv.getSettings().setAllowFileAccessFromFileURLs(false);
        wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //是否允许webView使用File协议
        wv.getSettings().setAllowFileAccess(true);
        //开启JavaScript支持
        wv.getSettings().setJavaScriptEnabled(true);
        //禁止密码缓存
        wv.getSettings().setSavePassword(false);
        try {
            // Removes these named JavaScript interfaces if present. Any failure is only printed,
            // so setup carries on.
            wv.removeJavascriptInterface("searchBoxJavaBridge_");
            wv.removeJavascriptInterface("accessibility");
            wv.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(_title))
            viewBinding.title.setText(_title);

        if (!TextUtils.isEmpty(_url))
            if(_url.startsWith("http"))
                wv.loadUrl(_url);
            else
                wv.loadDataWithBaseURL(null, _url, "text/html", "utf-8", null);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                super.onPageStarted(view, url, bitmap);
                Log.e("PrivacyDialog", "onPageStarted url=" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("PrivacyDialog", "shouldOverrideUrlLoading url=" + url);
                // Returning true stops the WebView from following links tapped inside the page.
                // Taps are only logged, and the original content stays shown.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("onPageFinished", "url=" + url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning the default response lets the WebView fetch every resource normally.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only logs each requested URL before deferring to the default handling.
                Log.d("InterceptRequest", String.format("url=%s", request.getUrl().toString()));
                return super.shouldInterceptRequest(view, request);
            }
        });

        // Repeated clicks within 650 ms are dropped by SingleClickAspect, woven in at build time
        viewBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss, so the dialog stays open. Closing it or exiting is left
                // to the listener or the callback.
                if(_listener != null)
                    _listener.onClick(PrivacyDialog.this, DialogInterface.BUTTON_NEGATIVE);
                if(iCallback != null)
                    iCallback.onCancel();
            }
        });
        viewBinding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_listener != null)
                    _listener.onClick(PrivacyDialog.this, DialogInterface.BUTTON_POSITIVE);
                if(iCallback != null)
                    iCallback.onConfirm();
                // Only the agree path closes the dialog.
                dismiss();
            }
        });
        viewBinding.userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a separate screen through Router while the dialog stays open.
                Router.jumpUserProxy(getContext());
            }
        });
        viewBinding.privacyAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.jumpAppPrivacyPolicy(getContext());
            }
        });

        // The user must pick a button, since back presses and outside touches are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        // Width is the screen width minus twice what Util.px2dip returns for 10. For example, a
        // 1080-wide screen with a return value of 4 gives 1072.
        layoutParams.width = Util.getScreenWidth(getContext()) - Util.px2dip(getContext(), 10) * 2;
    }

    public void setNegativeButtonVisible(boolean value){
        // GONE removes the button from the layout instead of leaving an empty gap.
        viewBinding.cancel.setVisibility(value?View.VISIBLE:View.GONE);
    }

    public void setPositiveButtonTitle(String title){
        // Also forces the agree button visible, in case it was hidden.
        viewBinding.ok.setVisibility(View.VISIBLE);
        viewBinding.ok.setText(title);
    }

    public void setNegativeButtonText(String title) {
        viewBinding.cancel.setText(title);
    }

    /**
     * Notified after _listener for the same click.
     */
    public interface ICallback {
        void onCancel();
        void onConfirm();
    }
}
