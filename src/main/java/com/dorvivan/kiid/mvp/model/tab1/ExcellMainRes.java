package com.dorvivan.kiid.mvp.model.tab1;

/**
 * Read-only title, intro and image strings with no setters or constructor; they stay null until
 * filled.
 */
public class ExcellMainRes {

    private String title;
    private String intro;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }
}
