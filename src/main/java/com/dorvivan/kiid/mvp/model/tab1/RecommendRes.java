package com.dorvivan.kiid.mvp.model.tab1;

/**
 * Read-only id, title, content and coverurl values. With no setters, absent strings stay null, so
 * callers that show them must allow for null.
 */
public class RecommendRes {

    private int id;
    private String title;
    private String content;
    private String coverurl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverurl() {
        return coverurl;
    }
}
