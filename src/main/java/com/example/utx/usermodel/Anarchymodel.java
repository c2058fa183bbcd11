/*
 * Maps the reply's "name" array to a list of Item, one per handling record, with every value kept
 * as the string sent. Item has only getters, so it is filled by JSON mapping alone.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * Main/et_status reply: under "name", who else handled which event, when and how.
 */
public class Anarchymodel {
    private List<Item> name;

    public List<Item> getName() {
        return name;
    }

    public void setName(List<Item> name) {
        this.name = name;
    }

    /**
     * Ties the event id et_id to a user's name and phone and to the pl_time and pl_type of that
     * record.
     */
    public static class Item {
        private String et_id;
        private String user_name;
        private String user_phone;
        private String pl_time;
        private String pl_type;

        public String getEt_id() {
            return et_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getPl_time() {
            return pl_time;
        }

        public String getPl_type() {
            return pl_type;
        }
    }
}
