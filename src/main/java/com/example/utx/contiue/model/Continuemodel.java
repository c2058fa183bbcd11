/*
 * Mirrors the Comment/index reply as nested classes, one per level: Data holds a moment with its
 * Comments, and each of those holds its Children. Fields are private with getters only and there
 * are no constructors, so values come only from decoding the reply. Any list the reply leaves out
 * stays null.
 */
package com.example.utx.contiue.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of Comment/index: the moments (data), each with its comments and their replies
 * (children), and the user's likes (map: the fkid of each liked moment).
 */
public class Continuemodel {
    private List<Data> data;
    /**
     * Inside this class, Map names the nested class below, not java.util.Map, which would need its
     * full name here.
     */
    private ArrayList<Map> map;

    public List<Data> getData() {
        return data;
    }

    public ArrayList<Map> getMap() {
        return map;
    }

    public static class Data {
        private String id;
        private String user_id;
        private String content;
        private String datetime;
        private String dianzan;
        private List<Comments> comment;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getDianzan() {
            return dianzan;
        }

        public List<Comments> getComment() {
            return comment;
        }
    }

    public static class Comments {
        private String c_id;
        private String c_fkid;
        private String c_userid;
        private String c_content;
        private List<Children> children;

        public String getC_id() {
            return c_id;
        }

        public String getC_fkid() {
            return c_fkid;
        }

        public String getC_userid() {
            return c_userid;
        }

        public String getC_content() {
            return c_content;
        }

        public List<Children> getChildren() {
            return children;
        }
    }

    /**
     * Children repeat the Comments fields except c_fkid and have no list of their own, so replies
     * nest only one level deep.
     */
    public static class Children {
        private String c_id;
        private String c_userid;
        private String c_content;

        public String getC_id() {
            return c_id;
        }

        public String getC_userid() {
            return c_userid;
        }

        public String getC_content() {
            return c_content;
        }
    }

    public static class Map {
        private String fkid;

        public String getFkid() {
            return fkid;
        }
    }
}
