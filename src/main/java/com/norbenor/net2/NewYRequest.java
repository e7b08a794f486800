/*
 * Sends HTTP requests through one shared OkHttpClient and hands the results to callbacks on a
 * suitable thread. Public get, post, postFile and postJson build a Request with a query string,
 * form body, multipart body or JSON body. addHeaders copies the app-wide headers onto it, and one
 * of three private call methods enqueues it. The IHttpCallBack path parses the response with Gson
 * and reports onSuccess or onFail. The CallBack path reports onResult, onResultOk or onNull,
 * onHttpError and onNetError, and the plain OkHttp Callback path passes the response through
 * untouched. The Context picks the thread: a Service is called on the OkHttp thread, a live
 * Activity through runOnUiThread, and anything else through a main-looper Handler.
 */
package com.norbenor.net2;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenor.base.BaseApp;
import com.norbenor.base.YBaseBean;
import com.norbenor.net.OkHttpClientHelper;
import com.norbenor.utils.DialogUtils;
import com.norbenor.utils.YLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求
 */
public class NewYRequest extends BaseRequest {

    public static final String TAG = "NewYRequest";

    /**
     * Static and shared by every instance. The constructor assigns it on first construction, and
     * getInstance and setTimeOut read and change it.
     */
    public static OkHttpClient okHttpClient;
    /**
     * Assigned only in the constructor branch that also creates the client. The IHttpCallBack
     * paths check it for null before posting to it.
     */
    private Handler handler;
    private static final long TIME_OUT = 15;
    /**
     * Parses responses on both callback paths. parseJson builds its own default Gson instead of
     * using this one.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();

    /**
     * Protected so that instances normally come from the Loader holder. That holder creates
     * exactly one instance.
     */
    protected NewYRequest() {
        if (null == okHttpClient) {
            okHttpClient = OkHttpClientHelper.INSTANCE.getClient();
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Puts the read timeout back to 15 s whenever it differs, so a setTimeOut change lasts only
     * until the next getInstance. Example: after setTimeOut(60) the client holds 60000 ms, which
     * is not 15 * 1000, so this call resets it to 15000. On the very first call the client is
     * still null, the check is skipped, and the helper's own timeout stays.
     */
    public static NewYRequest getInstance() {
        if (null != NewYRequest.okHttpClient && NewYRequest.okHttpClient.readTimeoutMillis() != TIME_OUT * 1000) {
            setTimeOut(TIME_OUT);
        }
        // Reading Loader.instance loads the holder class, and that triggers the one-time
        // construction. The JVM runs class initialization only once, even across threads.
        return Loader.instance;
    }

    /**
     * 设置超时时间
     */
    public static NewYRequest setTimeOut(long seconds) {
        // Writes OkHttpClient's private "readTimeoutMillis" field by reflection. If the field is absent
        // or cannot be set, the exception is only printed and the timeout stays as it was.
        try {
            Field readTimeout = OkHttpClient.class.getDeclaredField("readTimeoutMillis");
            readTimeout.setAccessible(true);
            // The seconds are converted to milliseconds and cast to int, so values above 2147483
            // seconds overflow. If the client is still null, Field.set throws, and the catch below
            // handles it.
            readTimeout.set(NewYRequest.okHttpClient, (int) TimeUnit.SECONDS.toMillis(seconds));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Loader.instance;
    }


    @Override
    public void get(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, CallBack responseHandler) {
        super.get(context, url, gsonClass, param, responseHandler);
        // The private call replaces a null responseHandler with a CallBack built from the context.
        // The super call does not change which handler is used here.
        call(context, addHeaders(new Request.Builder()
                .url(buildGetUrl(url, param))
                .build()), responseHandler, gsonClass);

    }

    @Override
    public void post(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, CallBack responseHandler) {
        super.post(context, url, gsonClass, param, responseHandler);
        call(context, addHeaders(new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, param))
                .build()), responseHandler, gsonClass);
    }

    /**
     * With a null context, results reach the callback through the main-looper Handler rather than
     * through an Activity or Service.
     */
    public void post(String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack contextCallback) {
        this.post(null, url, gsonClass, param, contextCallback);
    }

    public void post(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack contextCallback) {
        post(context, url, gsonClass, param, contextCallback, false);
    }

    public void post(String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack contextCallback, boolean decrypt) {
        this.post(null, url, gsonClass, param, contextCallback, decrypt);
    }

    public void post(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack
            contextCallback, boolean decrypt) {
        // An empty wait text means no waiting dialog is shown. decrypt decides whether the
        // response body is AES-decoded before parsing.
        call(context, addHeaders(new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, param))
                .build()), contextCallback, gsonClass, "", decrypt);
    }

    public void post(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack
            contextCallback, boolean decrypt, String wait) {
        // wait is the text of a waiting dialog. It appears only when the text is non-empty and the
        // context is an Activity.
        call(context, addHeaders(new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, param))
                .build()), contextCallback, gsonClass, wait, decrypt);
    }

    public void post(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack
            callBack, String wait) {
        post(context, url, gsonClass, param, callBack, false, wait);
    }

    @Override
    public void get(String url, HashMap<String, String> param, Callback contextCallback) {
        super.get(url, param, contextCallback);
        // The raw OkHttp Callback runs on OkHttp's thread and receives the unparsed Response. A
        // null callback is replaced with one that only logs the body.
        call(addHeaders(new Request.Builder()
                .url(buildGetUrl(url, param))
                .build()), contextCallback);

    }

    public void get(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack contextCallback, String wait) {
        call(context, addHeaders(new Request.Builder()
                .url(buildGetUrl(url, param))
                .build()), contextCallback, gsonClass, wait, false);
    }

    public void get(Context context, String url, Class<?> gsonClass, HashMap<String, String> param, IHttpCallBack
            contextCallback) {
        call(context, addHeaders(new Request.Builder()
                .url(buildGetUrl(url, param))
                .build()), contextCallback, gsonClass, "", false);
    }

    @Override
    public void post(String url, HashMap<String, String> param, Callback contextCallback) {
        super.post(url, param, contextCallback);
        call(addHeaders(new Request.Builder()
                .url(url)
                .post(buildPostFormBody(url, param))
                .build()), contextCallback);
    }

    @Override
    public void get(String url, HashMap<String, String> param) {
        // Passes a null callback, so the response is only logged.
        super.get(url, param);
        get(url, param, null);
    }

    @Override
    public void post(String url, HashMap<String, String> param) {
        super.post(url, param);
        post(url, param, null);
    }

    public void postFile(Context context, String url, Class<?> gsonClass, HashMap<String, String> params, List<File>
            files,
                         String text, IHttpCallBack httpCallBack) {
        // files must not be null, because its size is read. The text parameter is the
        // waiting-dialog text passed to call.
        MultipartBody requestBody = buildMultipartBody(url, params, files);
        call(context,
                addHeaders(new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build()), httpCallBack, gsonClass, text, false);

    }


    @Override
    public void postJson(Context context, String url, String json, Class<?> gsonClass, CallBack responseHandler) {
        super.postJson(context, url, json, gsonClass, responseHandler);
        // Makes a plain request body with the JSON content type. The json string is sent as given,
        // encoded in UTF-8, not as form fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Request request = addHeaders(new Request.Builder()
                .url(url)
                .post(requestBody)
                .build());
        YLog.i(TAG, "postByJsonUrl = " + url);
        call(context, request, responseHandler, gsonClass);
    }

    /**
     * Holder class, so the single instance is built only when getInstance or setTimeOut first
     * reads it.
     */
    static class Loader {
        private static final NewYRequest instance = new NewYRequest();
    }

    /**
     * Appends key=value pairs, the values URL-encoded (UTF-8), in HashMap iteration order rather
     * than insertion order. The first pair gets "?" unless the url already contains one. Example:
     * "a/b?x=1" with {k:v} becomes "a/b?x=1&k=v". An empty map returns the url unchanged, a null
     * value is appended as "null", and a null map throws.
     */
    private String buildGetUrl(String url, HashMap<String, String> hashMap) {
        Iterator iterator = hashMap.entrySet().iterator();
        StringBuilder getUrl = new StringBuilder(url);
        boolean isFirst = true;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();//得到每一个对应
            //判断是否是第一个参数，若不为第一个参数则在url后面增加“&”
            if (url.contains("?")) {
                isFirst = false;
            }
            if (isFirst) {
                getUrl.append("?");
                isFirst = false;
            } else {
                getUrl.append("&");
            }
            getUrl.append(entry.getKey());
            getUrl.append("=");
            try {
                // String.valueOf turns a null value into the text "null" before it is encoded.
                getUrl.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        YLog.i(TAG, "getUrl = " + getUrl.toString());
        saveRequest("getUrl = " + getUrl.toString());
        return getUrl.toString();
    }

    /**
     * Post请求参数
     */
    private FormBody buildPostFormBody(String url, HashMap<String, String> param) {
        // A null param map throws here. An empty map gives an empty form body.
        FormBody.Builder builder = new FormBody.Builder();
        Iterator iterator = param.entrySet().iterator();
        // Used only for the log line. The request itself keeps the url unchanged, and the fields
        // travel in the body.
        StringBuilder postUrl = new StringBuilder(url);
        boolean isFirst = true;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();//得到每一个对应
            // Null values are left out of the body but still logged. Example: {a:"1", b:null}
            // sends only a=1, while the log shows "?a=1&b=null" in HashMap order.
            if (entry.getValue() != null)
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));

            if (url.contains("?")) {
                isFirst = false;
            }
            if (isFirst) {
                postUrl.append("?");
                isFirst = false;
            } else {
                postUrl.append("&");
            }
            postUrl.append(entry.getKey());
            postUrl.append("=");
            postUrl.append(String.valueOf(entry.getValue()));
        }
        YLog.i(TAG, "postUrl=" + postUrl.toString());
        saveRequest("postUrl=" + postUrl.toString());

        return builder.build();
    }

    private MultipartBody buildMultipartBody(String url, HashMap<String, String> param, List<File> files) {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.setType(MultipartBody.FORM);
        // Same field handling as buildPostFormBody: null values are skipped in the body, and the
        // built query string exists only for the log.
        Iterator iterator = param.entrySet().iterator();
        StringBuilder postUrl = new StringBuilder(url);
        boolean isFirst = true;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();//得到每一个对应
            if (entry.getValue() != null) {
                multipartBody.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
            if (url.contains("?")) {
                isFirst = false;
            }
            if (isFirst) {
                postUrl.append("?");
                isFirst = false;
            } else {
                postUrl.append("&");
            }
            postUrl.append(entry.getKey());
            postUrl.append("=");
            postUrl.append(String.valueOf(entry.getValue()));
        }

        // Each file becomes its own form part under the shared field name "file", with its own
        // file name as the part's filename.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String fileType = "";
            try {
                URLConnection connection = file.toURL().openConnection();
                // The content type is guessed from the file's URL connection. If an IOException is
                // caught, fileType stays empty, and MediaType.parse returns null for it, so the
                // part carries no content type.
                fileType = connection.getContentType();
                // getContentType connected, which opened the file
                connection.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The body reads the file when the request is written, not at this point.
            RequestBody fileBody = RequestBody.create(file, MediaType.parse(fileType));
            multipartBody.addFormDataPart("file", //requst里面文件对象参数名
                    file.getName(), //传入服务器的文件名
                    fileBody);
        }

        YLog.i(TAG, "postUrl=" + postUrl.toString());
        saveRequest("postUrl=" + postUrl.toString());

        return multipartBody.build();
    }

    /**
     * 使用 IHttpCallBack 回调的请求
     */
    private void call(final Context context, final Request request, final IHttpCallBack contextCallback, final Class<?>
            gsonClass, String text, boolean decrypt) {
        // The dialog needs an Activity, because other contexts cannot host one.
        // DialogUtils.dismissDialog is called on both the failure and response paths whether or
        // not a dialog was shown.
        if (!TextUtils.isEmpty(text) && context != null && context instanceof Activity) {
            DialogUtils.showWaitDialog(context, text);
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                DialogUtils.dismissDialog();
                e.printStackTrace();
                if (contextCallback != null) {


                    // With a context, callBackWithContext picks the thread. Without one, the
                    // main-looper Handler is used.
                    if (null != context) {
                        NewYRequest.this.callBackWithContext(context, contextCallback, call, null, e, false);
                    } else {
                        if (null != handler && null != contextCallback) {
                            handler.post(() -> contextCallback.onFail(call, e));
                        }
                    }


                }
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                DialogUtils.dismissDialog();
                // Reads the whole body into memory. The body can be read only once, so every later
                // step uses resp.
                String resp = response.body().string();

                if (decrypt) {
                    // Decoding happens before the status check, so error bodies are decoded too.
                    resp = CryptUtil.aesDecodeParameter(resp);
                }
                YLog.i(TAG, "is decode " + decrypt + " ,onResponse " + resp);
                // Only status 200 reaches parsing. Any other code, including other 2xx codes, is
                // reported as a NetworkErrorException carrying the response text.
                if (response.code() == 200) {
                    try {
                        final Object obj;
                        // An explicit gsonClass takes priority over the callback's generic type.
                        if (gsonClass != null) {
                            obj = gson.fromJson(resp, gsonClass);
                        } else {
                            //未指定类型时按回调的泛型类型解析
                            final Type type = getCallType(contextCallback);
                            // When no type is found, parseJson returns "", which is non-null, so
                            // the request counts as a success with an empty string as data.
                            obj = parseJson(resp, type);
                        }

                        /**
                         * 判断请求是否成功
                         */

                        boolean isResultSuccess = false;

                        // Gson returns null for an empty body, so an empty 200 response counts as
                        // a failure. Any non-null object counts as success unless it is a
                        // YBaseBean whose isSuccess is false.
                        if (obj != null) {
                            isResultSuccess = true;

                            if (obj instanceof YBaseBean) {
                                YBaseBean baseData = (YBaseBean) obj;
                                isResultSuccess = baseData.isSuccess();
                            }
                        }

                        if (contextCallback != null) {


                            if (null != context) {
                                // A failed result is reported with a newly created
                                // NullPointerException that is passed, not thrown.
                                NewYRequest.this.callBackWithContext(context, contextCallback, call, obj, isResultSuccess ? null
                                        : new NullPointerException("result is not success"), isResultSuccess);
                            } else {
                                if (null != handler && null != contextCallback) {
                                    final boolean finalIsResultSuccess = isResultSuccess;
                                    handler.post(() -> {
                                        if (finalIsResultSuccess) {
                                            contextCallback.onSuccess(call, obj);
                                        } else {
                                            // 走错误回调
                                            contextCallback.onFail(call, new NullPointerException("result is not success"));
                                        }
                                    });
                                }
                            }
                        }


                    } catch (Exception e) {
                        // Catches parse errors and the ClassCastException that getCallType can
                        // throw. With a Service context the callback runs inside this try, so an
                        // exception thrown by onSuccess also arrives here and leads to onFail.
                        e.printStackTrace();

                        if (contextCallback != null) {

                            if (null != context) {
                                NewYRequest.this.callBackWithContext(context, contextCallback, call, null, e, false);
                            } else {
                                if (null != handler && null != contextCallback) {
                                    handler.post(() -> contextCallback.onFail(call, e));
                                }
                            }

                        }
                    }
                } else {
                    YLog.e(TAG, "HTTP请求错误===code:" + response.code() + "     url = " + response.request().url().toString());

                    if (contextCallback != null) {


                        if (null != context) {
                            NewYRequest.this.callBackWithContext(context, contextCallback, call, null, new
                                    NetworkErrorException(response.toString()), false);
                        } else {
                            if (null != handler && null != contextCallback) {
                                handler.post(() -> contextCallback.onFail(call, new NetworkErrorException(response.toString())));
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * 转化类型
     */
    private Object parseJson(String json, Type type) {
        if (type != null) {
            // A fresh default Gson is used here, so the serializeNulls instance is not involved.
            return new Gson().fromJson(json, type);
        }
        return "";
    }

    /**
     * 获取当前call的 类型
     */
    public Type getCallType(IHttpCallBack obj) {
        // Only the interfaces that the callback's own class declares are inspected. An anonymous
        // new IHttpCallBack<Foo>(){} yields Foo. A class that inherits the interface from a
        // superclass yields null.
        Type[] types = obj != null ? obj.getClass().getGenericInterfaces() : null;
        Type caseType = null;
        if (types != null) {
            for (Type type : types) {
                // Any implemented interface without type arguments makes this cast throw a
                // ClassCastException.
                ParameterizedType parameterizedType = (ParameterizedType) type;//获取泛型类型
                //获取泛型类型的实际类型
                Type[] typeArguments = parameterizedType.getActualTypeArguments();
                for (Type typeArgument : typeArguments) {
                    // The last type argument of the last interface wins.
                    caseType = typeArgument;
                }
            }
        }
        return caseType;
    }


    private void callBackWithContext(Context context, final IHttpCallBack callBack, final Call call, final Object
            data, final Exception e, final boolean isResultSuccess) {
        if (null != context) {
            // A Service is called directly on OkHttp's background thread.
            if (context instanceof Service) {
                if (isResultSuccess) {
                    callBack.onSuccess(call, data);
                } else {
                    callBack.onFail(call, e);
                }
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;

                // If the Activity is finishing or destroyed, the result is dropped: neither
                // onSuccess nor onFail runs.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isResultSuccess) {
                                callBack.onSuccess(call, data);
                            } else {
                                callBack.onFail(call, e);
                            }
                        }
                    });
                }
            } else {
                // Any other context, such as an Application, is called on the main thread through
                // the Handler.
                if (isResultSuccess) {
                    if (null != handler && null != callBack) {
                        handler.post(() -> callBack.onSuccess(call, data));
                    }
                } else {
                    if (null != handler && null != callBack) {
                        handler.post(() -> callBack.onFail(call, e));
                    }
                }
            }
        }
    }


    private void call(final Context context, final Request request, CallBack responseHandler, final Class<?>
            gsonClass) {
        // This local handler is the CallBack and hides the Handler field. The field is reached as
        // NewYRequest.this.handler.
        final CallBack handler = responseHandler == null ? new CallBack(context) : responseHandler;
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handleError(context, handler);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                final String resp0 = response.body().string();
                // shouldDecode on the CallBack decides decoding, and it is applied before the
                // status check.
                final String resp = handleDecode(handler, resp0);
                if (response.code() == 200) {
                    // onResult receives the decoded text before parsing, so it runs even when the
                    // parsing below then fails.
                    handleResultJson(context, resp, handler);
                    try {
                        final Object obj = gson.fromJson(resp, gsonClass);
                        handleResultWithContext(context, obj, handler);

                    } catch (Exception e) {
                        // A parse failure is reported the same way as a network failure: onNull,
                        // then onNetError.
                        handleError(context, handler);
                        e.printStackTrace();
                    }
                } else {
                    YLog.e("HTTP请求错误===code:" + response.code() + "     url = " + response.request().url().toString());
                    // A null context fails both instanceof checks and goes through the main-looper
                    // Handler. In every branch onHttpError runs before onNull.
                    if (context instanceof Service) {
                        handler.onHttpError(response.code(), response);
                        handler.onNull();
                    } else if (context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handler.onHttpError(response.code(), response);
                                handler.onNull();
                            }
                        });
                    } else {
                        NewYRequest.this.handler.post(() -> {
                            handler.onHttpError(response.code(), response);
                            handler.onNull();
                        });
                    }
                }
            }
        });
    }

    protected void handleResultJson(Context context, final String resp, final CallBack handler) {
        // Same thread choice as callBackWithContext, except that a null context also posts to the
        // main thread instead of doing nothing.
        if (null != context) {
            if (context instanceof Service) {
                handler.onResult(resp);
            } else if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResult(resp);
                    }
                });
            } else {
                this.handler.post(() -> handler.onResult(resp));
            }
        } else {
            this.handler.post(() -> handler.onResult(resp));
        }
    }

    /**
     * A non-null parsed object goes to onResultOk. A null object goes to onNull.
     */
    protected void handleResult(Object obj, CallBack handler) {
        if (null != obj) {
            handler.onResultOk(obj);
        } else {
            if (null != obj) {
                handler.onResultError(obj);
            }
            handler.onNull();
        }


    }

    protected Request addHeaders(Request request) {
        Request.Builder builder = request.newBuilder();
        // Every entry of the app-wide header map is cast to String, so a non-String key or value
        // throws a ClassCastException. addHeader appends values and does not replace existing
        // ones.
        for (Map.Entry<Object, Object> entry : BaseApp.getInstance().getHeaderMap().entrySet()) {
            builder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return builder.build();
    }

    /**
     * Thread choice matches handleResultJson: a Service is called directly, an Activity through
     * runOnUiThread, and all else through the main Handler.
     */
    private void handleResultWithContext(Context context, final Object obj, final CallBack handler) {
        if (null != context) {
            if (context instanceof Service) {
                handleResult(obj, handler);
            } else if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(obj, handler);
                    }
                });
            } else {
                this.handler.post(() -> handleResult(obj, handler));
            }
        } else {
            this.handler.post(() -> handleResult(obj, handler));
        }
    }

    /**
     * Failure order is always onNull, then onNetError, on whichever thread the context selects.
     */
    private void handleError(Context context, final CallBack handler) {
        if (null != context) {
            if (context instanceof Service) {
                handler.onNull();
                handler.onNetError();
            } else if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handler.onNull();
                        handler.onNetError();
                    }
                });
            } else {
                this.handler.post(() -> {
                    handler.onNull();
                    handler.onNetError();
                });
            }
        } else {
            this.handler.post(() -> {
                handler.onNull();
                handler.onNetError();
            });
        }
    }

    private String handleDecode(CallBack callBack, String decodeString) {
        // The CallBack, not the request, decides whether the AES decode runs.
        if (callBack.shouldDecode()) {
            YLog.i("解密：" + decodeString);
            decodeString = CryptUtil.aesDecodeParameter(decodeString);
        }
        return decodeString;
    }

    private void call(Request request, Callback callback) {
        // Without a callback, failures are ignored and the successful body is only logged.
        Callback contextCallback = callback == null ? new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                YLog.i(TAG, "response ==" + response.body().string());
            }
        } : callback;

        okHttpClient.newCall(request).enqueue(contextCallback);
    }

    public static boolean existSDCard() {
        // Only the fully mounted state counts. A read-only mount reports a different state and
        // returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns an empty string and stores nothing. The builders call it for logging but ignore the
     * result.
     */
    private String saveRequest(String data) {
        return "";
    }
}
