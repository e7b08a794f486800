/*
 * Process-wide holder of the login token and user profile, kept in memory and mirrored to MMKV as
 * JSON. It is a lazily created singleton whose constructor restores both objects from storage and,
 * if a token is present, fetches the profile again. login stores the token returned for a mobile
 * and code, then refreshes the profile; refreshUserInfo saves the profile and posts a UserEvent.
 * logout clears memory and storage and posts the same event. The getters return an empty string
 * whenever no token or no profile is held.
 */
package com.bj.rwkc.manager;

import android.text.TextUtils;

import com.norbenor.net.LogUtils;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.NewBaseBean;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.MmkvManager;
import com.bj.rwkc.event.UserEvent;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.TokenBean;
import com.bj.rwkc.net.bean.UserInfoBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    public static final String TAG = "UserManager";
    public static final String DATA_KEY = "myData";

    /**
     * volatile makes double-checked locking correct: other threads cannot see a partly built
     * instance.
     */
    private static volatile UserManager MANAGER;

    /**
     * The first call builds the instance, which reads storage and may start a network request.
     */
    public static UserManager getInstance() {
        if (MANAGER == null) {
            synchronized (UserManager.class) {
                if (MANAGER == null) {
                    MANAGER = new UserManager();
                }
            }
        }
        return MANAGER;
    }

    public static UserManager peekInstance() {
        // Returns null until getInstance has created the singleton, and never triggers loading
        // itself.
        return MANAGER;
    }

    private UserManager() {
        loadCache();
    }

    private void loadCache() {
        // These keys must match the ones written by saveLocal, saveLocalUserInfo and logout.
        tokenBean = MmkvManager.getObj("lajdlfj", TokenBean.class);
        userInfoBean = MmkvManager.getObj("ljlkjlge", UserInfoBean.class);
        if (isLogin()) {
            checkValid();
        }
        // A profile request is made only when a stored token exists.
        if (isLogin()) {
            refreshUserInfo();
        }
    }

    public void refreshUserInfo() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> paramMap = new HashMap<>();
        ApiFactory.getApiLoginService().userInfo(paramMap)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<UserInfoBean>>() {
                    @Override
                    public void onSuccess(NewBaseBean<UserInfoBean> userInfoBeanNewBaseBean) {
                        // The stored profile and the event change only on a successful response;
                        // on failure the cached profile stays as it was.
                        if (userInfoBeanNewBaseBean.isSuccess()) {
                            saveLocalUserInfo(userInfoBeanNewBaseBean.data);
                            notifyLogin();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    private void checkValid() {
    }

    private UserInfoBean userInfoBean;

    private TokenBean tokenBean;

    //1有登录信息 可能已经过期 2没有登录信息
    public boolean isLogin() {
        // Only the token counts: a token with no cached profile is still treated as logged in.
        if (tokenBean == null || TextUtils.isEmpty(tokenBean.getToken())) {
            return false;
        }
        return true;
    }

    public void login(String mobile, String code, BaseObserver<NewBaseBean<TokenBean>> callback) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("code", code);
        ApiFactory.getApiLoginService().mobileLogin(paramMap)
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<NewBaseBean<TokenBean>>() {
                    @Override
                    public void onSuccess(NewBaseBean<TokenBean> tokenBeanNewBaseBean) {
                        // The caller's callback runs before the token is saved, so a getToken call
                        // inside it still returns the previous value.
                        if (callback != null) {
                            callback.onSuccess(tokenBeanNewBaseBean);
                        }
                        // The token is stored only on a successful response, but the profile
                        // refresh after this block runs in every onSuccess case.
                        if (tokenBeanNewBaseBean.isSuccess()) {
                            saveLocal(mobile, tokenBeanNewBaseBean.data);
                        }
                        //这个里面会发通知的
                        refreshUserInfo();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                        LogUtils.d("code" + errorCode);
                        // Login failures are only logged and forwarded; the stored token is left
                        // untouched.
                        if (callback != null) {
                            callback.onFailure(e, errorCode, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Finishes the base observer's own completion handling before forwarding
                        // completion to the caller.
                        super.onComplete();
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    private void saveLocal(String phone, TokenBean tokenBean) {
        this.tokenBean = tokenBean;
        // A null token is written as an empty string, the same value logout writes.
        MmkvManager.put("lajdlfj", tokenBean==null?"":new Gson().toJson(this.tokenBean));
    }

    private void saveLocalUserInfo(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        MmkvManager.put("ljlkjlge", userInfoBean==null?"":new Gson().toJson(this.userInfoBean));
    }

    public void logout() {
        // Clears memory before storage, so isLogin is already false when subscribers handle the
        // logout event.
        this.tokenBean = null;
        this.userInfoBean = null;
        MmkvManager.put("lajdlfj", "");
        MmkvManager.put("ljlkjlge", "");
        //退出登录

        notifyLogout();
    }

    private void notifyLogin() {
        // notifyLogin and notifyLogout post an identical UserEvent, so subscribers must call
        // isLogin to tell login from logout.
        EventBus.getDefault().post(new UserEvent());
    }

    private void notifyLogout() {
        EventBus.getDefault().post(new UserEvent());
    }

    public String getPhone() {
        // Example: with a token but a profile that has not loaded yet, this returns "" rather than
        // null.
        if (isLogin()) {
            if (userInfoBean != null) {
                return userInfoBean.getPhone();
            }
        }
        return "";
    }

    public String getLogo() {
        if (isLogin()) {
            if (userInfoBean != null) {
                return userInfoBean.getAvatar();
            }
        }
        return "";
    }

    public String getNickName(){
        if (isLogin()) {
            if (userInfoBean != null) {
                return userInfoBean.getNickName();
            }
        }
        return "";
    }

    public String getToken() {
        // The null check repeats what isLogin already guarantees, so a logged-in user always gets
        // the stored token string.
        if (isLogin()) {
            if (tokenBean != null) {
                return tokenBean.getToken();
            }
        }
        return "";
    }

    public void updateLogo(String result) {
        // The change is only local: the profile is edited in place, saved to storage and
        // announced, with no server call; without a token or profile nothing happens.
        if (isLogin()) {
            if (userInfoBean != null) {
                userInfoBean.setAvatar(result);
                saveLocalUserInfo(userInfoBean);

                notifyLogin();
            }
        }
    }

    public void updatePhone(String phone) {
        // Like updateLogo, this changes the cached profile, saves it and posts a UserEvent only
        // when a token and profile are both present.
        if (isLogin()) {
            if (userInfoBean != null) {
                userInfoBean.setPhone(phone);
                saveLocalUserInfo(userInfoBean);

                notifyLogin();
            }
        }
    }
}
