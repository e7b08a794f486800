/*
 * Turns a Throwable from a network call into a short Chinese message for display. The message is
 * chosen by exception type, and the exception's own message is used when no type matches, so the
 * result can be null.
 */
package com.norbenor.net3;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            return "请求网络超时";
        } else if (e instanceof HttpException) {
            return convertStatusCode((HttpException) e);
        } else if (e instanceof ParseException || e instanceof JSONException) {
            return "数据解析错误";
        } else {
            return e.getMessage();
        }
    }

    /**
     * Appends the HTTP status code; for example, a 404 response yields "网络请求失败 404".
     */
    private static String convertStatusCode(HttpException httpException) {
        return "网络请求失败 " + httpException.code();
    }
}
