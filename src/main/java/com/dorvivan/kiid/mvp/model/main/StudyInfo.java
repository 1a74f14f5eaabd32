/*
 * Gathers one day's learning figures with a family-day flag and a list of avatar image strings.
 * Each count is an int that starts at 0. userImg stays null until set, and the setter and getter
 * pass the same list object through, so a caller's later changes to it show up here.
 */
package com.dorvivan.kiid.mvp.model.main;

import java.util.List;

public class StudyInfo {

    /**
     * Read through isFamilyDay(); false unless set.
     */
    private boolean familyDay;

    //总学习量
    private int todayLearnTotal;
    //连续学习多少天
    private int continueLearnDayNum;
    //今日学习量
    private int todayLearned;
    //今日接受信息数量
    private int todayTakeInNum;
    //头像组
    private List<String> userImg;

    public boolean isFamilyDay() {
        return familyDay;
    }

    public void setFamilyDay(boolean familyDay) {
        this.familyDay = familyDay;
    }

    public int getTodayLearnTotal() {
        return todayLearnTotal;
    }

    public void setTodayLearnTotal(int todayLearnTotal) {
        this.todayLearnTotal = todayLearnTotal;
    }

    public int getContinueLearnDayNum() {
        return continueLearnDayNum;
    }

    public void setContinueLearnDayNum(int continueLearnDayNum) {
        this.continueLearnDayNum = continueLearnDayNum;
    }

    public int getTodayLearned() {
        return todayLearned;
    }

    public void setTodayLearned(int todayLearned) {
        this.todayLearned = todayLearned;
    }

    public int getTodayTakeInNum() {
        return todayTakeInNum;
    }

    public void setTodayTakeInNum(int todayTakeInNum) {
        this.todayTakeInNum = todayTakeInNum;
    }

    /**
     * May be null; callers should check before iterating.
     */
    public List<String> getUserImg() {
        return userImg;
    }

    public void setUserImg(List<String> userImg) {
        this.userImg = userImg;
    }
}
