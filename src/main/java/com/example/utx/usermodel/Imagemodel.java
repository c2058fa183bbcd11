/*
 * Unwraps the reply's title array into Image entries, each holding one picture URL in img; the
 * field keeps the key's name title.
 */
package com.example.utx.usermodel;

import java.util.List;

/**
 * Reply of image/utx_image: {"title":[{"img":url}, ...]}, the guide pages' pictures.
 */
public class Imagemodel {
    private List<Image> title;

    public List<Image> getTitle() {
        return title;
    }

    public void setTitle(List<Image> title) {
        this.title = title;
    }

    public static class Image {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
