/*
 * Holds one entry's game and gift fields at the top level, plus a list, ltEn, of nested entries
 * whose class declares the same eleven fields. Fields are written through setters. The list is
 * stored and returned by reference with no copy, so a caller that adds to the list from getLtEn
 * changes the bean.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.util.List;

public class NewGiftBagHistoryBean {

    private int gameid;
    private String name;
    private String subject;
    private String icon;
    /**
     * Grade is a double, so 4.5 keeps its fraction, while playnum stays an int.
     */
    private double grade;
    private int playnum;
    private String gametypename;
    private String content;
    /**
     * setCode stores this value as given, with no check for null or empty values.
     */
    private String code;
    private String info;
    private String expire;
    /**
     * LtEn stays null until setLtEn runs, because no constructor creates a list.
     */
    private List<NewGiftBagHistoryBeanB> ltEn;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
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

    public String getGametypename() {
        return gametypename;
    }

    public void setGametypename(String gametypename) {
        this.gametypename = gametypename;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public List<NewGiftBagHistoryBeanB> getLtEn() {
        return ltEn;
    }

    /**
     * Stores the caller's own list, so later changes to that list show through getLtEn.
     */
    public void setLtEn(List<NewGiftBagHistoryBeanB> ltEn) {
        this.ltEn = ltEn;
    }

    /**
     * NewGiftBagHistoryBeanB is static nested, so its instances can exist without an outer bean.
     * Its fields mirror the outer ones in name and type. A new instance starts with gameid and
     * playnum at 0, grade at 0.0 and each string null.
     */
    public static class NewGiftBagHistoryBeanB {

        private int gameid;
        private String name;
        private String subject;
        private String icon;
        private double grade;
        private int playnum;
        private String gametypename;
        private String content;
        private String code;
        private String info;
        private String expire;

        /**
         * Accessors store and return values unchanged, with no checks on negative ids or null
         * strings.
         */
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

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setGrade(double grade) {
            this.grade = grade;
        }

        public void setPlaynum(int playnum) {
            this.playnum = playnum;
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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }
    }
}
