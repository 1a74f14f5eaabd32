/*
 * Holds four integer totals for the learning-history header, delivered by HttpApi.getHistoryHead
 * inside CommRes2; each is a plain field with a getter and setter.
 */
package com.dorvivan.kiid.mvp.model.tab3;

public class HistoryHeadBean {
    /**
     * Nothing here computes or checks these totals, and no unit is recorded for learnTotalTime;
     * each value is exactly what was set, or zero if never set.
     */
    private int learnTotalTime;
    private int totalTrainDayNum;
    private int highestLearnDayNum;
    private int totalTrainNum;

    public int getLearnTotalTime() {
        return learnTotalTime;
    }

    public void setLearnTotalTime(int learnTotalTime) {
        this.learnTotalTime = learnTotalTime;
    }

    public int getTotalTrainDayNum() {
        return totalTrainDayNum;
    }

    public void setTotalTrainDayNum(int totalTrainDayNum) {
        this.totalTrainDayNum = totalTrainDayNum;
    }

    public int getHighestLearnDayNum() {
        return highestLearnDayNum;
    }

    public void setHighestLearnDayNum(int highestLearnDayNum) {
        this.highestLearnDayNum = highestLearnDayNum;
    }

    public int getTotalTrainNum() {
        return totalTrainNum;
    }

    public void setTotalTrainNum(int totalTrainNum) {
        this.totalTrainNum = totalTrainNum;
    }
}
