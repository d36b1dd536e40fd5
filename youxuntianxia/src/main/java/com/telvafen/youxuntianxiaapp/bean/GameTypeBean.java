/*
 * Holds a response envelope of code, message and a list of entries. The envelope has getters only.
 * Each entry is a mutable holder of eleven fields, with a getter and a setter for each one. An
 * entry can be built empty and filled through its setters, or built in one step through the full
 * constructor.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.util.List;

public class GameTypeBean {

    /**
     * There are no setters for the envelope and nothing in the class assigns it, so a bean built
     * with new keeps code 0, message null and response null.
     */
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

        private int giftbagtypeid;
        private int gameid;
        private String name;
        private String subject;
        private String icon;
        /**
         * Grade is a double, so a value like 3.5 keeps its fraction.
         */
        private double grade;
        private int playnum;
        private int gametypeid;
        private String gametypename;
        private String content;
        /**
         * Isget is an int, so a missing value reads as 0, the same as an explicit 0.
         */
        private int isget;

        public ResponseBean() {
        }

        /**
         * Parameters follow field declaration order. Giftbagtypeid, gameid, playnum, gametypeid
         * and isget are all ints, and name, subject, icon, gametypename and content are all
         * Strings. A swap inside either group compiles and stores the values in the wrong fields.
         */
        public ResponseBean(int giftbagtypeid, int gameid, String name, String subject, String icon, double grade, int playnum, int gametypeid, String gametypename, String content, int isget) {
            this.giftbagtypeid = giftbagtypeid;
            this.gameid = gameid;
            this.name = name;
            this.subject = subject;
            this.icon = icon;
            this.grade = grade;
            this.playnum = playnum;
            this.gametypeid = gametypeid;
            this.gametypename = gametypename;
            this.content = content;
            this.isget = isget;
        }

        public int getGiftbagtypeid() {
            return giftbagtypeid;
        }

        public void setGiftbagtypeid(int giftbagtypeid) {
            this.giftbagtypeid = giftbagtypeid;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public double getGrade() {
            return grade;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public int getPlaynum() {
            return playnum;
        }

        public void setPlaynum(int playnum) {
            this.playnum = playnum;
        }

        public int getGametypeid() {
            return gametypeid;
        }

        public void setGametypeid(int gametypeid) {
            this.gametypeid = gametypeid;
        }

        public String getGametypename() {
            return gametypename;
        }

        public void setGametypename(String gametypename) {
            this.gametypename = gametypename;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsget() {
            return isget;
        }

        public void setIsget(int isget) {
            this.isget = isget;
        }
    }
}
