/*
 * Read-only response holding a list of SpecialCourseBean entries. Each entry has a specialName, an
 * image, a price as a double and a totalCourse count.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import java.util.List;

public class BuyHistoryRes {

    private List<SpecialCourseBean> specialCourse;

    /**
     * Returns the list itself, not a copy, and null when absent, so callers must check for null
     * before iterating.
     */
    public List<SpecialCourseBean> getSpecialCourse() {
        return specialCourse;
    }

    public static class SpecialCourseBean {

        private String specialName;
        private String img;
        private double price;
        private int totalCourse;

        public String getSpecialName() {
            return specialName;
        }

        public String getImg() {
            return img;
        }

        public double getPrice() {
            return price;
        }

        public int getTotalCourse() {
            return totalCourse;
        }
    }
}
