package com.norbenor.base;

/**
 * Envelope of the NewYRequest answers: {"code":…,"msg":…}. Code 200 is a success.
 */
public class YBaseBean {
    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 200;
    }
}
