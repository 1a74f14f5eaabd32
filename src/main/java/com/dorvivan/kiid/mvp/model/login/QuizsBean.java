package com.dorvivan.kiid.mvp.model.login;

/**
 * Read-only id, content and coverImg values with no setters, so nothing here can change them.
 */
public class QuizsBean {

    private int id;
    private String content;
    private String coverImg;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
