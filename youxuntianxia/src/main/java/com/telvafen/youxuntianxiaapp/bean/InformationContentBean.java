/*
 * Holds one item's details two levels deep. The outer class and ResponseBean declare no fields;
 * all the data sits in InformationBean, a mutable holder of two ints and seven strings. Code that
 * uses it reaches the inner class by its full nested name,
 * InformationContentBean.ResponseBean.InformationBean.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class InformationContentBean {

    public static class ResponseBean {

        /**
         * InformationBean is static nested, so it can be created without instances of the
         * enclosing classes. It declares no constructor, so a new instance has gameid and playnum
         * at 0 and every string null.
         */
        public static class InformationBean {

            private int gameid;
            private String author;
            private String subject;
            /**
             * Content is held as one String with no trimming or processing here, so callers get
             * back exactly what was set.
             */
            private String content;
            private String addtime;
            private String icon;
            private String gamesubject;
            private String gametypename;
            private int playnum;

            public int getGameid() {
                return gameid;
            }

            public void setGameid(int gameid) {
                this.gameid = gameid;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getGamesubject() {
                return gamesubject;
            }

            public void setGamesubject(String gamesubject) {
                this.gamesubject = gamesubject;
            }

            public String getGametypename() {
                return gametypename;
            }

            public void setGametypename(String gametypename) {
                this.gametypename = gametypename;
            }

            public int getPlaynum() {
                return playnum;
            }

            public void setPlaynum(int playnum) {
                this.playnum = playnum;
            }
        }
    }
}
