package com.norbenor.net;

import com.norbenor.R;
import com.norbenor.base.BaseApp;

/**
 * Base URLs of the servers. The account server's comes from the string resource main_http_url.
 */
public class ServerIpUtils {

    //用户协议
    public static final String USER_AGREEMENT = getMainHttpUrl() + "kuaichuan-api/page/user_agreement.html";
    //隐私政策
    public static final String PRIVACY_POLICY = getMainHttpUrl() + "kuaichuan-api/page/privacy_policy.html";

    /**
     * The account server, e.g. http://127.0.0.1:18080/ (ends with "/", as Retrofit needs).
     */
    public static String getMainHttpUrl() {
        return BaseApp.getInstance().getString(R.string.main_http_url);
    }

    /**
     * A device's base URL, e.g. http://192.168.1.1:38888, with the "/" that Retrofit needs.
     */
    public static String getMainHttpUrl(String serverIP) {
        return serverIP.endsWith("/") ? serverIP : serverIP + "/";
    }
}
