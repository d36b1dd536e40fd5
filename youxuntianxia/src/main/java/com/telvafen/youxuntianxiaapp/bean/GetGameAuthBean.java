/*
 * Holds a response envelope whose response is a single object carrying one url string. Every field
 * is read through a getter, and none has a setter.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class GetGameAuthBean {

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

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
