/*
 * Stand-in for the UMeng share SDK (not served here): the platforms a share names. The app's
 * share dialog offers WeChat and WeChat Moments.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
