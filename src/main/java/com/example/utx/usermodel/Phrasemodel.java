/*
 * One string field matching the key "phrase", with a getter and a setter.
 */
package com.example.utx.usermodel;

/**
 * One row of main/phrase: a tip text shown on the splash screen.
 */
public class Phrasemodel {
    private String phrase;

    public String getPhrase() {
        return phrase;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
