/*
 * Decodes only the reply's count, so the caller can test for zero before decoding the tips.
 */
package com.example.utx.down.city.model;

/**
 * The count of an AMap input-tips reply, read before the tips themselves (0 = no tips).
 */
public class Allcityo {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
