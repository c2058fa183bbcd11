/*
 * Gson target for a successful Main/model_list reply. The field names match the JSON keys and are
 * filled by reflection, so the classes have getters only, and renaming a field breaks the mapping.
 * Each Info is one entry with its texts and its children, and each Children carries just ne_name.
 */
package com.example.utx.PersonalTailor;

import java.util.List;

/**
 * Main/model_list on success: {"status":"success", "info":[application]}, each with its fields (children).
 */
public class Modeltailoermodel {
    private String status;
    private List<Info> info;

    public String getStatus() {
        return status;
    }

    public List<Info> getInfo() {
        return info;
    }

    public static class Info {
        private String ec_id;
        private String ec_name;
        private String ec_shenhe;
        private String shuoming;
        private String ec_status;
        private String ec_content;
        private List<Children> children;

        public String getEc_id() {
            return ec_id;
        }

        public String getEc_name() {
            return ec_name;
        }

        public String getEc_shenhe() {
            return ec_shenhe;
        }

        public String getShuoming() {
            return shuoming;
        }

        public String getEc_status() {
            return ec_status;
        }

        public String getEc_content() {
            return ec_content;
        }

        public List<Children> getChildren() {
            return children;
        }
    }

    public static class Children {
        private String ne_name;

        public String getNe_name() {
            return ne_name;
        }
    }
}
