/*
 * Three plain string fields, each read and written through its own getter and setter with no
 * checks or conversion, so any of them stays null until it is set.
 */
package com.bj.rwkc.net.bean;

/**
 * data of userInfo: the signed-in user's phone, avatar url and nickname.
 */
public class UserInfoBean {
    private String phone;
    private String avatar;
    private String nickName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
