/*
 * Holds a bare response envelope of an int code and a message, both read through getters.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class RegisterBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
