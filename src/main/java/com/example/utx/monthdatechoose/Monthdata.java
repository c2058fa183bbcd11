/*
 * Mutable cell state for the month grid; the day text and the checked flag are set and read
 * independently, and the flag starts false.
 */
package com.example.utx.monthdatechoose;

/**
 * One day cell of the month grid: its number as text and whether it is checked.
 */
public class Monthdata {
    private String name;
    private boolean ischecket;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIschecket() {
        return ischecket;
    }

    public void setIschecket(boolean ischecket) {
        this.ischecket = ischecket;
    }
}
