/*
 * Read-only response with head and share images, a total count and this page's ListBean entries.
 * Each entry holds an id, name, type, img and a duration string.
 */
package com.dorvivan.kiid.mvp.model.tab1;

import java.util.List;

public class SpecialRes {

    private String headImg;
    private String shareImg;
    private int total;
    private List<ListBean> list;

    public String getHeadImg() {
        return headImg;
    }

    public String getShareImg() {
        return shareImg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the list itself, or null when absent. Passing null to
     * BaseListActivity.loadMoreSuccess would throw, because that method calls size() on it.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String type;
        private String img;
        /**
         * duration is a string, unlike GrowingStoryRes.totalTime, which is an int.
         */
        private String duration;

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

        public String getDuration() {
            return duration;
        }
    }
}
