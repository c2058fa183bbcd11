/*
 * Wraps a list of modles entries, each carrying ec_* strings, an icon, a shuoming value, an
 * icon_code and a list of Child entries that hold only ne_name. Data flows top-down through
 * setters, and getters hand back the same objects, with no copying or checks.
 */
package com.example.utx.usermodel;

import java.util.ArrayList;

public class Findmodes {
    /**
     * rel is null until setRel runs. getRel returns that same list, so adding to or removing from
     * it changes what this object holds.
     */
    private ArrayList<modles> rel;

    public ArrayList<modles> getRel() {
        return rel;
    }

    public void setRel(ArrayList<modles> rel) {
        this.rel = rel;
    }

    /**
     * modles is a non-static inner class, so Java requires an enclosing Findmodes to create one,
     * as in findmodes.new modles().
     */
    public class modles{
       private String ec_count;
        private String ec_id;
        private String ec_epid;
        private String ec_name;
        private String icon;
        private String shuoming;
        private String icon_code;

        public String getIcon_code() {
            return icon_code;
        }

        public void setIcon_code(String icon_code) {
            this.icon_code = icon_code;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getShuoming() {
            return shuoming;
        }

        public void setShuoming(String shuoming) {
            this.shuoming = shuoming;
        }

        public String getEc_count() {
            return ec_count;
        }

        public void setEc_count(String ec_count) {
            this.ec_count = ec_count;
        }

        public String getEc_id() {
            return ec_id;
        }

        public void setEc_id(String ec_id) {
            this.ec_id = ec_id;
        }

        public String getEc_epid() {
            return ec_epid;
        }

        public void setEc_epid(String ec_epid) {
            this.ec_epid = ec_epid;
        }

        public String getEc_name() {
            return ec_name;
        }

        public ArrayList<Child> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<Child> children) {
            this.children = children;
        }

        public void setEc_name(String ec_name) {
            this.ec_name = ec_name;
        }

        /**
         * children is declared after its accessors and is null until setChildren runs.
         */
        private ArrayList<Child> children;

        /**
         * Child is inner to modles in the same way, so it needs a modles instance to construct.
         */
        public class Child{
            private String ne_name;

            public String getNe_name() {
                return ne_name;
            }

            public void setNe_name(String ne_name) {
                this.ne_name = ne_name;
            }
        }
    }
}
