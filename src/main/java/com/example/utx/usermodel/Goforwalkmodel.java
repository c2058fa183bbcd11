/*
 * Nests each group's data and its members: list holds Group objects in reply order, and each Group
 * holds its members in articles. Only getters exist, so instances come from JSON mapping alone,
 * and a key absent from the reply leaves its field null.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * Reply of userzd/group: the user's three contact groups under "list" in the order weekly,
 * monthly, yearly, each with its contact time ("YYYY-MM-DD HH:MM" or "") and its members.
 */
public class Goforwalkmodel {
    private List<Group> list;

    public List<Group> getList() {
        return list;
    }

    public static class Group {
        private String tp_type;
        private String group_id;
        /**
         * May be the empty string; DateShifter.shift would fail to parse "" and return it
         * unchanged.
         */
        private String group_time;
        private List<Article> articles;

        public String getTp_type() {
            return tp_type;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getGroup_time() {
            return group_time;
        }

        public List<Article> getArticles() {
            return articles;
        }
    }

    /** One member of a group. */
    public static class Article {
        private String gp_name;
        private String gp_phone;
        private String id;

        public String getGp_name() {
            return gp_name;
        }

        public String getGp_phone() {
            return gp_phone;
        }

        public String getId() {
            return id;
        }
    }
}
