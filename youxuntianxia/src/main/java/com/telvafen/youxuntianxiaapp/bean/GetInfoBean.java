/*
 * Holds a response envelope whose response is one object of six strings and two ints, with a
 * getter and a setter for each of them. The envelope itself has getters only. A caller can edit
 * the nested fields but not the code, the message or the response reference.
 */
package com.telvafen.youxuntianxiaapp.bean;

public class GetInfoBean {

    private int code;
    private String message;
    /**
     * Response is null unless something outside the class assigns it. getResponse returns this
     * same object, so setters called on it change the bean in place.
     */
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

    public static class ResponseBean {

        private String username;
        private String nickname;
        private String phone;
        private String icon;
        private String realname;
        private String card;
        /**
         * Extern and logintypelimit are ints, so an absent value reads as 0, the same as an
         * explicit 0.
         */
        private int extern;
        private int logintypelimit;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public int getExtern() {
            return extern;
        }

        public void setExtern(int extern) {
            this.extern = extern;
        }

        public int getLogintypelimit() {
            return logintypelimit;
        }

        public void setLogintypelimit(int logintypelimit) {
            this.logintypelimit = logintypelimit;
        }
    }
}
