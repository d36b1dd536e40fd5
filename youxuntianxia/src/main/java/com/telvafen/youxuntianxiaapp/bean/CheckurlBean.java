/*
 * Gson target for a reply holding code, message and a response object that carries one integer
 * gameid.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class CheckurlBean {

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

        private int gameid;

        public int getGameid() {
            return gameid;
        }
    }
}
