/*
 * Declares the request overloads (get, post, postFile, postJson) that a subclass such as
 * NewYRequest overrides and calls through super. The base bodies send nothing over the network.
 * The overloads that take a Context only pick the CallBack to use, building one from the context
 * when the caller passes null.
 */
package com.norbenor.net2;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Callback;

public class BaseRequest {


    public static final String TAG = "BaseRequest";
    public final int CODE_SUCCESS = 1;


    protected void get(String url, HashMap<String,String> param){}
    /**
     * When responseHandler is null, a CallBack built from the given context takes its place. The
     * post, postFile and postJson overloads below repeat the same substitution.
     */
    protected void get(Context context, String url, Class<?> gsonClass, HashMap<String,String> param, CallBack responseHandler){
        CallBack handler = responseHandler;
        if(responseHandler==null){
            handler = new CallBack(context);
        }

    }
    protected void get(String url, HashMap<String,String> param, Callback contextCallback){}

    protected void post(String url, HashMap<String,String> param){}
    protected void post(Context context, String url, Class<?> gsonClass, HashMap<String,String> param, CallBack responseHandler){
        CallBack handler = responseHandler;
        if(responseHandler==null){
            handler = new CallBack(context);
        }

    }
    protected void post(String url, HashMap<String,String> param, Callback contextCallback){}

    protected void postFile(Context context, String url, Class<?> gsonClass, HashMap<String,String> param, List<java.io.File> files, CallBack responseHandler){
        CallBack handler = responseHandler;
        if(responseHandler==null){
            handler = new CallBack(context);
        }

    }

    protected void postJson(Context context, String url, String json, Class<?> gsonClass, CallBack responseHandler){
        CallBack handler = responseHandler;
        if(responseHandler==null){
            handler = new CallBack(context);
        }

    }

}
