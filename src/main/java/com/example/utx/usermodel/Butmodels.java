/*
 * Decodes the category list into Type entries, each pairing an id with its typename, both as
 * strings; every field has a getter and a setter.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * The categories of Main/menu: {"type":[{"id":"..","typename":".."}]}.
 */
public class Butmodels {
    private List<Type> type;

    public List<Type> getType() {
        return type;
    }

    public void setType(List<Type> type) {
        this.type = type;
    }

    /**
     * One category; id and typename are kept exactly as sent.
     */
    public static class Type {
        private String id;
        private String typename;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
