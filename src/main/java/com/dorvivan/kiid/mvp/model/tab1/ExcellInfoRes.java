/*
 * Read-only response with a head image, a share image, a price, a purchase flag and a list of
 * CourseListBean entries. Each entry holds an id, name, type, image and a time string.
 */
package com.dorvivan.kiid.mvp.model.tab1;

import java.util.List;

public class ExcellInfoRes {

    private String img;
    private String shareImg;
    /**
     * Held as a double, so displaying it as a whole number needs a cast or formatting; 990.0 shows
     * as 990 only after that.
     */
    private double price;
    private boolean purchase;
    /**
     * getCourseList returns this list itself, not a copy, and it is null if the field was never
     * filled.
     */
    private List<CourseListBean> courseList;

    public String getImg() {
        return img;
    }

    public String getShareImg() {
        return shareImg;
    }

    public double getPrice() {
        return price;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * courseTime is a string, so any arithmetic on it needs parsing first.
     */
    public static class CourseListBean {

        private int id;
        private String name;
        private String type;
        private String courseImg;
        private String courseTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getCourseTime() {
            return courseTime;
        }
    }
}
