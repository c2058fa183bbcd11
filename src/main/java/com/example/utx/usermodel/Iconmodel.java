/*
 * Decodes the allcon array into Allcon pairs that link an icon_id to its icon_code; both stay
 * strings and have only getters.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * Reply of getIcon: {"allcon":[{icon_id, icon_code}]}, icon_code the glyph an IconView draws.
 */
public class Iconmodel {
    private List<Allcon> allcon;

    public List<Allcon> getAllcon() {
        return allcon;
    }

    public static class Allcon {
        private String icon_id;
        private String icon_code;

        public String getIcon_id() {
            return icon_id;
        }

        public String getIcon_code() {
            return icon_code;
        }
    }
}
