package com.bj.rwkc.net.bean;

/**
 * data of the avatar upload: the url the uploaded image is served at.
 */
public class ImgBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
