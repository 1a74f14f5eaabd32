/*
 * Holds one day's values: a today flag plus dataTime, learnStatus and weekday strings, each stored
 * and returned as received.
 */
package com.dorvivan.kiid.mvp.model.main;

public class CourseDayBean {

    private boolean isToday;

    private String dataTime;

    private String learnStatus;

    private String weekday;

    public boolean isToday() {
        return isToday;
    }

    /**
     * The field isToday pairs with isToday() and setToday(), so tools that derive names from
     * accessors see a property called today.
     */
    public void setToday(boolean today) {
        isToday = today;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public String getLearnStatus() {
        return learnStatus;
    }

    public void setLearnStatus(String learnStatus) {
        this.learnStatus = learnStatus;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
