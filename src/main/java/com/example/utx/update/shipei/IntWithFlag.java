/*
 * Pairs an int with a boolean flag that defaults to false; only the int has a getter.
 */
package com.example.utx.update.shipei;

public class IntWithFlag {
    int value;
    boolean flag = false;

    public int getValue() {

        return value;
    }

    public IntWithFlag(int value) {
        this.value = value;
    }

    public IntWithFlag(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

}
