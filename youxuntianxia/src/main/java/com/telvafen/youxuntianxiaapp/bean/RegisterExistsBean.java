/*
 * Holds a response envelope whose response carries one int, v, read through getV. Neither the
 * envelope fields nor v has a setter.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class RegisterExistsBean {

    private int code;
    private String message;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int v;

        public int getV() {
            return v;
        }
    }
}
