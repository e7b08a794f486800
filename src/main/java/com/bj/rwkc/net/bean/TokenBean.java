package com.bj.rwkc.net.bean;

/**
 * data of mobileLogin and checkUserLoginStatus: the token sent back as the Authorization header.
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
