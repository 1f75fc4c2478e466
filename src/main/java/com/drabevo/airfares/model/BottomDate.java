/*
 * Plain holder pairing a text label with an int image value, set in the constructor and changed
 * through setters; both fields have package access and no Gson names.
 */
package com.drabevo.airfares.model;

public class BottomDate {
    String botText;

    public BottomDate(String botText, int botImg) {
        this.botText = botText;
        this.botImg = botImg;
    }

    public int getBotImg() {
        return botImg;
    }

    public void setBotImg(int botImg) {
        this.botImg = botImg;
    }

    public String getBotText() {
        return botText;
    }

    public void setBotText(String botText) {
        this.botText = botText;
    }

    int botImg;

}
