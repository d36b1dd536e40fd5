/*
 * Holds a response envelope whose list entries each pair an int gametypeid with a name. The
 * envelope is read-only, and each entry can be changed through its setters.
 */
package com.telvafen.youxuntianxiaapp.bean;

import java.util.List;

public class GameTypeListBean {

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

        /**
         * No constructor is declared, so an entry starts with id 0 and name null until its setters
         * run.
         */
        private int gametypeid;
        private String name;

        public int getGametypeid() {
            return gametypeid;
        }

        public void setGametypeid(int gametypeid) {
            this.gametypeid = gametypeid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
