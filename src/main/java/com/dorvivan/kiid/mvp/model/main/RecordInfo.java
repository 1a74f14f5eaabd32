/*
 * Holds two int learning figures, a total and a weekly amount, both 0 until set.
 */
package com.dorvivan.kiid.mvp.model.main;

public class RecordInfo {

    //总学习量
    private int learnTotalTime;

    /**
     * Weekly counterpart of learnTotalTime; this class does not fix the units.
     */
    private int weekLearnTime;

    public int getLearnTotalTime() {
        return learnTotalTime;
    }

    public void setLearnTotalTime(int learnTotalTime) {
        this.learnTotalTime = learnTotalTime;
    }

    public int getWeekLearnTime() {
        return weekLearnTime;
    }

    public void setWeekLearnTime(int weekLearnTime) {
        this.weekLearnTime = weekLearnTime;
    }
}
