/*
 * Gson fills the private code and message fields from a reply.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class BindPhoneCodeBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
