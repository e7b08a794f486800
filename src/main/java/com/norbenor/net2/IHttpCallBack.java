package com.norbenor.net2;

import okhttp3.Call;

/**
 * Callback of NewYRequest's IHttpCallBack requests. With no gsonClass the answer is parsed into T.
 */
public interface IHttpCallBack<T> {
    void onSuccess(Call call, T data);

    void onFail(Call call, Exception e);
}
