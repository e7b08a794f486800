/*
 * Adapts an RxJava Observer into two callbacks, onSuccess and onFailure, that subclasses
 * implement. When built with a Context, onSubscribe keeps the Disposable and disposes it at once
 * if no network is available. onNext routes each item by type, and onError passes the error to
 * RxExceptionUtil for a message with code -1.
 */
package com.norbenor.net3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private Disposable d;
    private final Context mContext;

    /**
     * Without a Context the network check in onSubscribe is skipped.
     */
    public BaseObserver() {
        mContext = null;
    }

    public BaseObserver(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        if (mContext == null)
            return;
        // 检查有没有网络
        if (!isConnected(mContext)) {
            // 如果网络不可用
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }

    /**
     * Returns false when there is no active network; otherwise reports whether that network is
     * available.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo==null)
            return false;
        return networkInfo.isAvailable();

    }

    @Override
    public void onNext(T t) {
        // A NewBaseBean goes to onSuccess only when isSuccess holds; otherwise its own code and
        // msg reach onFailure with a null Throwable.
        if (t instanceof NewBaseBean) {
            NewBaseBean bean = (NewBaseBean) t;
            // 判断状况码
            if (bean.isSuccess()) {
                onSuccess(t);
            } else {
                onFailure(null, bean.code, bean.msg);
            }
        } else if (t instanceof JsonObject) {
            onSuccess(t);
        } else {
            // Any other type fails with code -1.
            onFailure(null, -1, "返回数据不是BaseResponseData子类");
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, -1, RxExceptionUtil.exceptionHandler(e));
        if (d != null) {
            if (d.isDisposed()) {
                d.dispose();
            }
        }
    }


    @Override
    public void onComplete() {
        if (d != null) {
            if (d.isDisposed()) {
                d.dispose();
            }
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, int errorCode, String errorMsg);

    public Disposable getDisposable() {
        return d;
    }
}
