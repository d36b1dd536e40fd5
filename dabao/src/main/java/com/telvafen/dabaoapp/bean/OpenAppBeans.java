package com.telvafen.dabaoapp.bean;

/**
 * One splash ad: the image, the page opened on a click and the seconds it stays.
 */
public class OpenAppBeans {
    private String advimg;
    private String jumpurl;
    /**
     * An absent field leaves 0, since an int field cannot be null.
     */
    private int showtime;

    public String getAdvimg() {
        return advimg;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public int getShowtime() {
        return showtime;
    }
}
