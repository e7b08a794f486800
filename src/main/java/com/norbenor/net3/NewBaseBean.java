package com.norbenor.net3;

/**
 * Envelope of the account server's answers: {"code":…,"msg":…,"data":…}. Code 200 is a success.
 */
public class NewBaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
