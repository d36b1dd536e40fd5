/*
 * Holds a response envelope whose response is one object of four strings, read through getters
 * only.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class GetGiftBagBean {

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

        private String name;
        private String content;
        /**
         * This code is a String, separate from the envelope's int code of the same name. getCode
         * on the outer bean and getCode on ResponseBean return different fields of different
         * types.
         */
        private String code;
        private String info;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }
    }
}
