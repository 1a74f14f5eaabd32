package com.dorvivan.kiid.eventbus;

/**
 * Event carrying a date string; the constructor can replace the empty default with null.
 */
public class WebBean {
    private String mDate = "";

    public WebBean(String date) {
        this.mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        this.mDate = date;
    }
}
