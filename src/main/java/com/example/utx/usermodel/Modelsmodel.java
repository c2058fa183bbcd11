/*
 * Models a three-level tree. Modelsmodel holds a list of Rel, each Rel holds an ep_type and a list
 * of Children, and each Children holds ec_* strings, icon_code, shuoming and a list of Childen.
 * Every level is a non-static inner class of the one above it, so an instance can only be created
 * through an instance of its parent type. Getters return the stored lists themselves, so edits
 * made through them change the tree.
 */
package com.example.utx.usermodel;

import java.util.ArrayList;

public class Modelsmodel {
    private ArrayList<Rel> rel;
    public ArrayList<Rel> getRel() {
        return rel;
    }
    public void setRel(ArrayList<Rel> rel) {
        this.rel = rel;
    }
    /**
     * Rel's only data are ep_type and its children list, which is null until setChildren runs.
     */
    public  class Rel{
        private String ep_type;
        public String getEp_type() {
            return ep_type;
        }

        public void setEp_type(String ep_type) {
            this.ep_type = ep_type;
        }

        public ArrayList<Children> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<Children> children) {
            this.children = children;
        }

        /**
         * The fields named children in Rel and in Children hold different element types, Children
         * and Childen respectively.
         */
        private ArrayList<Children> children;
        public class Children {
            public String getIcon_code() {
                return icon_code;
            }

            public void setIcon_code(String icon_code) {
                this.icon_code = icon_code;
            }

            public String getShuoming() {
                return shuoming;
            }

            public void setShuoming(String shuoming) {
                this.shuoming = shuoming;
            }

            private String icon_code;
            private String shuoming;

            public String getEc_epid() {
                return ec_epid;
            }

            public void setEc_epid(String ec_epid) {
                this.ec_epid = ec_epid;
            }

            public String getEc_id() {
                return ec_id;
            }

            public void setEc_id(String ec_id) {
                this.ec_id = ec_id;
            }

            public ArrayList<Childen> getChildren() {
                return children;
            }

            public void setChildren(ArrayList<Childen> children) {
                this.children = children;
            }

            public String getEc_name() {
                return ec_name;
            }

            public void setEc_name(String ec_name) {
                this.ec_name = ec_name;
            }

            private String ec_epid;
            private String ec_id;
            /**
             * Nothing here checks that a Childen's ne_ecid matches the ec_id of the Children that
             * holds it.
             */
            private ArrayList<Childen> children;

                /**
                 * Childen is the leaf level and has no list of its own. Creating one takes a
                 * Children instance, as in children.new Childen().
                 */
                public class Childen{
                    public String getNe_ecid() {
                        return ne_ecid;
                    }

                    public void setNe_ecid(String ne_ecid) {
                        this.ne_ecid = ne_ecid;
                    }

                    public String getNe_name() {
                        return ne_name;
                    }

                    public void setNe_name(String ne_name) {
                        this.ne_name = ne_name;
                    }

                    private String ne_ecid;
                    private String ne_name;
                }





            private String ec_name;
        }
    }
}
