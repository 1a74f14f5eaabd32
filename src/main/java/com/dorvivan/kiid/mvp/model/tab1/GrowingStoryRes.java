package com.dorvivan.kiid.mvp.model.tab1;

/**
 * Read-only id, name, type, img and totalTime values. None has a setter, so they keep null or 0
 * unless filled by field access.
 */
public class GrowingStoryRes {

    private int id;
    private String name;
    private String type;
    private String img;
    private int totalTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
