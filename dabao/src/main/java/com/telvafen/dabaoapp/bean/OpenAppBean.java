package com.telvafen.dabaoapp.bean;

import java.util.List;

/**
 * The answer of /index/openapp/pop: the splash ads, the first one is shown.
 */
public class OpenAppBean {
    /**
     * May be null, empty or hold null entries; each case falls back to the main page.
     */
    private List<OpenAppBeans> response;

    public List<OpenAppBeans> getResponse() {
        return response;
    }
}
