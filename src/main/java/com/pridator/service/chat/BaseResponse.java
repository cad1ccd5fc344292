package com.pridator.service.chat;

/**
 * The chat server's reply: code 0 is success, msg says why not, result carries the data.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', result=" + result + '}';
    }
}
