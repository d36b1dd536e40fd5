/*
 * Holds a response envelope whose list entries each carry an int scanid, a subject, a url, an
 * addtime string and the ints addtype and self. The envelope is read-only through getters. Each
 * entry is a mutable holder, and it also has a short constructor for building an entry in local
 * code.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.util.List;

public class GameScanBean {

    private int code;
    private String message;
    /**
     * Nothing in the class assigns the envelope fields, so a bean made with new has code 0,
     * message null and a null list.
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

        private int scanid;
        private String subject;
        private String url;
        private int addtype;
        private String addtime;
        private int self;

        public ResponseBean() {
        }

        /**
         * Sets only subject, url and addtype. Scanid and self stay 0, and addtime stays null,
         * until their setters run.
         */
        public ResponseBean(String subject, String url, int addtype) {
            this.subject = subject;
            this.url = url;
            this.addtype = addtype;
        }

        public int getScanid() {
            return scanid;
        }

        public void setScanid(int scanid) {
            this.scanid = scanid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAddtype() {
            return addtype;
        }

        public void setAddtype(int addtype) {
            this.addtype = addtype;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public int getSelf() {
            return self;
        }

        public void setSelf(int self) {
            this.self = self;
        }
    }
}
