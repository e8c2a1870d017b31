/*
 * Maps the server's reply envelope; data stays a raw String, so turning it into a bean is a second
 * decoding step after code is checked.
 */
package com.norsalix.tiansehaiyang.by.number.core.bean;

/**
 * The app server's reply envelope: code 1 is success, data the payload as JSON text.
 */
public class ResultBean {

    private int code;
    private String message;
    /**
     * message and msg are separate keys side by side; neither is filled from the other.
     */
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
