package com.dorvivan.kiid.eventbus;

/**
 * Event carrying the id that a page passes to course.getId; the constructor can replace the empty
 * default with null.
 */
public class WebBean {
    private String mId = "";

    public WebBean(String id) {
        this.mId = id;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }
}
