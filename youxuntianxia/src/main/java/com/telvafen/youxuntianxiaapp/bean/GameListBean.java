/*
 * Holds a response envelope of a status code, a message and a list of entries. Each entry carries
 * one game's int ids, several image strings, text fields, a double grade and int fields. The
 * envelope is read-only apart from the list, which its setter can replace. Each entry is a mutable
 * holder with a getter and a setter for every field. Both classes implement Serializable, so a
 * whole bean and its entries can go through Java serialization, as long as the list instance it
 * holds is serializable too.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.io.Serializable;
import java.util.List;

public class GameListBean implements Serializable {

    /**
     * Code has a getter but no setter, and nothing in the class assigns it. A bean made with new
     * therefore reports 0 here and null for message.
     */
    private int code;
    private String message;
    /**
     * Response stays null until it is set. getResponse returns this same list reference, so a
     * caller that changes that list changes the bean's contents.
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

    /**
     * Stores the list reference exactly as given, with no copy. A null list and an empty list are
     * both kept as they are.
     */
    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public static class ResponseBean implements Serializable {

        /**
         * After the no-argument constructor, and before any setter runs, every int field is 0 and
         * every String is null. A 0 here can't be told apart from a value that was never filled
         * in.
         */
        private int gameid;
        private int gametypeid;
        private String cover;
        private String banner;
        private String images;
        private String images_app;
        private String bigrecommend_images;
        private String smallrecommend_images;
        private String slideimages_app;
        /**
         * Grade is a double, unlike the int fields, so a value such as 4.5 keeps its fraction.
         */
        private double grade;
        private String info;
        private String description;
        private int recommend;
        private String subject;
        private String icon;
        private int playnum;
        private String gametypename;
        private String gametypeicon;
        private int collectid;

        /**
         * Leaves every field at its default; the setters then fill the fields one by one.
         */
        public ResponseBean() {
        }

        /**
         * Takes all nineteen fields in declaration order: thirteen Strings, five ints and one
         * double. Swapping two String arguments, or two int arguments such as gameid and
         * gametypeid, still compiles and silently stores each value in the wrong field.
         */
        public ResponseBean(int gameid, int gametypeid, String cover, String banner, String images, String images_app, String bigrecommend_images, String smallrecommend_images, String slideimages_app, double grade, String info, String description, int recommend, String subject, String icon, int playnum, String gametypename, String gametypeicon, int collectid) {
            this.gameid = gameid;
            this.gametypeid = gametypeid;
            this.cover = cover;
            this.banner = banner;
            this.images = images;
            this.images_app = images_app;
            this.bigrecommend_images = bigrecommend_images;
            this.smallrecommend_images = smallrecommend_images;
            this.slideimages_app = slideimages_app;
            this.grade = grade;
            this.info = info;
            this.description = description;
            this.recommend = recommend;
            this.subject = subject;
            this.icon = icon;
            this.playnum = playnum;
            this.gametypename = gametypename;
            this.gametypeicon = gametypeicon;
            this.collectid = collectid;
        }

        /**
         * Accessors pass values straight through with no checks, so negative ids and null strings
         * are stored and returned unchanged.
         */
        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public int getGametypeid() {
            return gametypeid;
        }

        public void setGametypeid(int gametypeid) {
            this.gametypeid = gametypeid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getImages_app() {
            return images_app;
        }

        public void setImages_app(String images_app) {
            this.images_app = images_app;
        }

        public String getBigrecommend_images() {
            return bigrecommend_images;
        }

        public void setBigrecommend_images(String bigrecommend_images) {
            this.bigrecommend_images = bigrecommend_images;
        }

        public String getSmallrecommend_images() {
            return smallrecommend_images;
        }

        public void setSmallrecommend_images(String smallrecommend_images) {
            this.smallrecommend_images = smallrecommend_images;
        }

        public String getSlideimages_app() {
            return slideimages_app;
        }

        public void setSlideimages_app(String slideimages_app) {
            this.slideimages_app = slideimages_app;
        }

        public double getGrade() {
            return grade;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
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

        public int getPlaynum() {
            return playnum;
        }

        public void setPlaynum(int playnum) {
            this.playnum = playnum;
        }

        public String getGametypename() {
            return gametypename;
        }

        public void setGametypename(String gametypename) {
            this.gametypename = gametypename;
        }

        public String getGametypeicon() {
            return gametypeicon;
        }

        public void setGametypeicon(String gametypeicon) {
            this.gametypeicon = gametypeicon;
        }

        public int getCollectid() {
            return collectid;
        }

        public void setCollectid(int collectid) {
            this.collectid = collectid;
        }
    }
}
