package com.dorvivan.kiid.mvp.model.tab1;

/**
 * Read-only id, name and img values, with no setter or constructor to change them.
 */
public class MindanRes {

    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
