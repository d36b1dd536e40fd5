/*
 * Holds a response envelope whose response is one object with a gameid, a subject, an icon and two
 * share strings. All of them are read-only through getters.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class GetGameInfoBean {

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

    /**
     * Declares no setters and no constructor, so its fields keep their defaults of 0 and null
     * unless something outside its methods assigns them.
     */
    public static class ResponseBean {

        private int gameid;
        private String subject;
        private String sharesubject;
        private String shareinfo;
        private String icon;

        public int getGameid() {
            return gameid;
        }

        public String getSubject() {
            return subject;
        }

        public String getSharesubject() {
            return sharesubject;
        }

        public String getShareinfo() {
            return shareinfo;
        }

        public String getIcon() {
            return icon;
        }
    }
}
