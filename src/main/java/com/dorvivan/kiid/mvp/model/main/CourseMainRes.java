/*
 * Read-only response with a system week number, a VIP price, a user image, VIP and VIP-test flags,
 * and a list of ListBean day entries. Every field has only a getter, so any value missing when the
 * fields are filled stays null, 0 or false.
 */
package com.dorvivan.kiid.mvp.model.main;

import java.util.List;

public class CourseMainRes {

    /**
     * Held as a double; casting it with (int) drops any fraction, so 3.0 becomes 3.
     */
    private double sysWeekNo;
    private double vipprice;
    private String userImg;
    private boolean vip;
    private boolean vipTest;
    /**
     * May be null when absent. getList returns this list itself, not a copy, so changes a caller
     * makes to it show here.
     */
    private List<ListBean> list;

    public double getSysWeekNo() {
        return sysWeekNo;
    }

    public double getVipprice() {
        return vipprice;
    }

    public String getUserImg() {
        return userImg;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isVipTest() {
        return vipTest;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One day's entry: date and weekday strings, a today flag, learn status, course and article
     * details, training counts held as strings, and the familyday fields.
     */
    public static class ListBean {

        private String dateTime;
        private String weekday;
        private boolean today;
        private String learnStatus;
        /**
         * contentId is a double here, while AddHistoryReq.setContentId takes an int. Passing it on
         * needs a cast, so 12.0 becomes 12.
         */
        private double contentId;
        private String courseName;
        private String courseCoverImg;
        private String tips;
        /**
         * Both counts are strings, so arithmetic on them needs parsing first; "2" and "5" must
         * become 2 and 5.
         */
        private String todayTrainsLearnNum;
        private String todayTrainsNum;
        private int articleId;
        private String articleName;
        /**
         * Typed as Object, so callers must check its runtime type and cast before use.
         */
        private Object trains;
        private boolean familyday;
        private String familydayName;
        private String familydayContent;
        private String familydayUrl;

        public String getDateTime() {
            return dateTime;
        }

        public String getWeekday() {
            return weekday;
        }

        public boolean isToday() {
            return today;
        }

        public String getLearnStatus() {
            return learnStatus;
        }

        public double getContentId() {
            return contentId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseCoverImg() {
            return courseCoverImg;
        }

        public String getTips() {
            return tips;
        }

        public String getTodayTrainsLearnNum() {
            return todayTrainsLearnNum;
        }

        public String getTodayTrainsNum() {
            return todayTrainsNum;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public Object getTrains() {
            return trains;
        }

        public boolean isFamilyday() {
            return familyday;
        }

        public String getFamilydayName() {
            return familydayName;
        }

        public String getFamilydayContent() {
            return familydayContent;
        }

        public String getFamilydayUrl() {
            return familydayUrl;
        }
    }
}
