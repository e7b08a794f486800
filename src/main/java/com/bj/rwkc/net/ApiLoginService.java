/*
 * Declares the account endpoints under the kuaichuan-api path as Retrofit methods that return
 * RxJava Observables. Every response is wrapped in NewBaseBean, whose payload is a TokenBean,
 * UserInfoBean, ImgBean or plain String. Most calls send their parameters as a query string built
 * from a String map. The SMS code request posts a raw Map as the request body, and the avatar
 * upload sends a single multipart part.
 */
package com.bj.rwkc.net;

import com.norbenor.net3.NewBaseBean;
import com.bj.rwkc.net.bean.ImgBean;
import com.bj.rwkc.net.bean.TokenBean;
import com.bj.rwkc.net.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * None of these paths starts with a slash, so Retrofit appends each one to the base URL's own path
 * instead of replacing it. The PUT and DELETE calls also carry their data as query parameters, not
 * as a body.
 */
public interface ApiLoginService {

    //检测用户登录状态
    @GET("kuaichuan-api/app/user/checkUserLoginStatus")
    Observable<NewBaseBean<TokenBean>> checkUserLoginStatus();
    //手机号码登录
    @GET("kuaichuan-api/app/user/mobileLogin")
    Observable<NewBaseBean<TokenBean>> mobileLogin(@QueryMap Map<String, String> map);

    //获取用户的信息
    @GET("kuaichuan-api/app/user/userInfo")
    Observable<NewBaseBean<UserInfoBean>> userInfo(@QueryMap Map<String, String> map);

    //修改昵称
    @PUT("kuaichuan-api/app/user")
    Observable<NewBaseBean<String>> nickuser(@QueryMap Map<String, String> map);

    //修改绑定手机号码
    @PUT("kuaichuan-api/system/user/profile/updatePhone")
    Observable<NewBaseBean<String>> updatePhone(@QueryMap Map<String, String> map);

    //获取验证码
    @POST("kuaichuan-api/hm/device/sendSmsCode")
    Observable<NewBaseBean<String>> sendSmsCode(@Body Map map);
    //注销
    @DELETE("kuaichuan-api/app/user")
    Observable<NewBaseBean<String>> cancellation(@QueryMap Map<String, String> map);

    // 上传头像
    @POST("kuaichuan-api/system/user/profile/avatar")
    @Multipart
    Observable<NewBaseBean<ImgBean>> avatar(@Part MultipartBody.Part part);

}
