/*
 * Holds the decoded ad reply: code stays a string, and each element of msg becomes one Msg with
 * title, url and id, all strings. Every field has a getter and a setter, and a key missing from
 * the JSON leaves its field null.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * The ads of Image/ads: {"code":"1","msg":[{"title":..,"url":..,"id":..}]}.
 */
public class Advmodel {
    private String code;
    private List<Msg> msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<Msg> getMsg() {
        return msg;
    }

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }

    /**
     * One ad; its id is kept as text even when it is numeric.
     */
    public static class Msg {
        private String title;
        private String url;
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
