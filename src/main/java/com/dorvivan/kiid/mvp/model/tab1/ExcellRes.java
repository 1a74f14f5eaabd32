package com.dorvivan.kiid.mvp.model.tab1;

/**
 * Read-only values for one item: id, title, intro, image, price as a double, totalNum and a
 * buyStatus flag. With no setters, values arrive only by direct field filling.
 */
public class ExcellRes {

    private int id;
    private String title;
    private String intro;
    private String img;
    private double price;
    private int totalNum;
    private boolean buyStatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public double getPrice() {
        return price;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isBuyStatus() {
        return buyStatus;
    }
}
