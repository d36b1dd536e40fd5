/*
 * Holds a response envelope with a list of entries, each carrying two int ids and seven strings,
 * including an addtime kept as text. The envelope is read-only through getters, while every entry
 * field has a getter and a setter. Entries declare no constructor, so they start with ids at 0 and
 * strings null.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.util.List;

public class InfomationListBean {

    private int code;
    private String message;
    /**
     * Response is null unless something outside the class assigns it. getResponse returns the same
     * reference, so a caller that sorts or trims that list changes the bean's own list.
     */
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

        private int informationid;
        private String author;
        private String subject;
        /**
         * Addtime is stored as a String with no parsing here, so its format is whatever the source
         * supplied. Comparing two values as text puts them in time order only if that format makes
         * it so.
         */
        private String addtime;
        private int informationtypeid;
        private String cover;
        private String informationtypename;
        private String gamesubject;
        private String description;

        public int getInformationid() {
            return informationid;
        }

        public void setInformationid(int informationid) {
            this.informationid = informationid;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getInformationtypeid() {
            return informationtypeid;
        }

        public void setInformationtypeid(int informationtypeid) {
            this.informationtypeid = informationtypeid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getInformationtypename() {
            return informationtypename;
        }

        public void setInformationtypename(String informationtypename) {
            this.informationtypename = informationtypename;
        }

        public String getGamesubject() {
            return gamesubject;
        }

        public void setGamesubject(String gamesubject) {
            this.gamesubject = gamesubject;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
