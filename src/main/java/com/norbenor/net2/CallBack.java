package com.norbenor.net2;

import android.content.Context;

import com.norbenor.utils.YLog;

import okhttp3.Response;

/**
 * 回调: the callback of NewYRequest's CallBack requests. onResult gets the raw text first, then
 * onResultOk the parsed object (or onNull); a failed call gives onNull then onNetError, a status
 * other than 200 onHttpError then onNull. Subclasses override what they need; shouldDecode true
 * makes the body go through CryptUtil.aesDecodeParameter first.
 */
public class CallBack {

    protected Context context;

    public CallBack(Context context) {
        this.context = context;
    }

    public void onResult(String result) {
        YLog.i(NewYRequest.TAG, "onResult " + result);
    }

    public void onResultOk(Object result) {
    }

    public void onResultError(Object result) {
    }

    public void onNull() {
    }

    public void onNetError() {
        YLog.e(NewYRequest.TAG, "onNetError");
    }

    public void onHttpError(int code, Response response) {
        YLog.e(NewYRequest.TAG, "onHttpError " + code);
    }

    public boolean shouldDecode() {
        return false;
    }
}
