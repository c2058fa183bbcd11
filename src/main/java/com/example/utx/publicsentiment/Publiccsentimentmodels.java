/*
 * Mutable bean tree for the topic list: the root holds the topics, and each topic has an id, a
 * title and its own list of linked articles. Getters return the lists as stored, so callers get
 * null when the reply has no data or no children.
 */
package com.example.utx.publicsentiment;

import java.util.List;

/**
 * The news topics of news/news_list: {"data":[{"id","title","children":[{"title","url"}] or null}]}.
 */
public class Publiccsentimentmodels {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        private String title;
        /**
         * May be null for a topic without articles, so check it before iterating.
         */
        private List<Children> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Children> getChildren() {
            return children;
        }

        public void setChildren(List<Children> children) {
            this.children = children;
        }
    }

    public static class Children {
        private String title;
        private String url;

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
    }
}
