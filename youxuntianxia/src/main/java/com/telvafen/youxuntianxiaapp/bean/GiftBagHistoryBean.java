/*
 * Holds a response envelope with a list of entries. Each entry carries a gameid, text fields, a
 * double grade, an int playnum and a String expire. Every field in both classes is read-only
 * through getters, and neither class declares setters or constructors.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.util.List;

public class GiftBagHistoryBean {

    private int code;
    private String message;
    private List<ResponseBean> response;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int gameid;
        private String name;
        private String subject;
        private String icon;
        private double grade;
        private int playnum;
        private String gametypename;
        private String content;
        /**
         * Each entry's code is a String, distinct from the envelope's int code, so the two getCode
         * methods return different types.
         */
        private String code;
        private String info;
        /**
         * Expire is kept as a raw String that nothing here parses, so any format checks are left
         * to the code that reads it.
         */
        private String expire;

        public int getGameid() {
            return gameid;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public String getIcon() {
            return icon;
        }

        public double getGrade() {
            return grade;
        }

        public int getPlaynum() {
            return playnum;
        }

        public String getGametypename() {
            return gametypename;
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

        public String getExpire() {
            return expire;
        }
    }
}
