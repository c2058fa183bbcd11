/*
 * Holds a title and a list of Request entries, each a set of String fields with plain getters and
 * setters. Nothing is checked or converted, unset fields are null, and getText returns the stored
 * list itself rather than a copy.
 */
package com.example.utx.usermodel;

import java.util.List;

public class updatamodel {
    private String title;
    private List<Request> text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Request> getText() {
        return text;
    }

    public void setText(List<Request> text) {
        this.text = text;
    }


    /**
     * Non-static inner class: building one directly requires an updatamodel instance, as in
     * outer.new Request().
     */
    public class Request{
        private String edition_name;
        private String status;
        private String ud_id;
        private String ud_content;
        /**
         * ud_num and ud_time are stored as text; any numeric or time comparison must parse them
         * first and cope with null.
         */
        private String ud_num;
        private String ud_time;

        public String getEdition_name() {
            return edition_name;
        }

        public void setEdition_name(String edition_name) {
            this.edition_name = edition_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUd_id() {
            return ud_id;
        }

        public void setUd_id(String ud_id) {
            this.ud_id = ud_id;
        }

        public String getUd_content() {
            return ud_content;
        }

        public void setUd_content(String ud_content) {
            this.ud_content = ud_content;
        }

        public String getUd_num() {
            return ud_num;
        }

        public void setUd_num(String ud_num) {
            this.ud_num = ud_num;
        }

        public String getUd_time() {
            return ud_time;
        }

        public void setUd_time(String ud_time) {
            this.ud_time = ud_time;
        }


    }
}
