/*
 * Holds medal data in two parallel groups, train and course, each with a count and a list of
 * MedalsBean; HttpApi.getMedals returns it inside CommRes2.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import java.util.List;

public class ActMedalsBean {
    /**
     * The counts are separate fields and are not derived from the list sizes, so a count can
     * differ from its list's size.
     */
    private int trainMedalNum;
    private int courseMedalNum;
    /**
     * Lists are null until set, and getters return the stored reference itself, so changes made
     * through it show up in this object.
     */
    private List<MedalsBean> trainMedals;
    private List<MedalsBean> courseMedals;

    public int getTrainMedalNum() {
        return trainMedalNum;
    }

    public void setTrainMedalNum(int trainMedalNum) {
        this.trainMedalNum = trainMedalNum;
    }

    public int getCourseMedalNum() {
        return courseMedalNum;
    }

    public void setCourseMedalNum(int courseMedalNum) {
        this.courseMedalNum = courseMedalNum;
    }

    public List<MedalsBean> getTrainMedals() {
        return trainMedals;
    }

    public void setTrainMedals(List<MedalsBean> trainMedals) {
        this.trainMedals = trainMedals;
    }

    public List<MedalsBean> getCourseMedals() {
        return courseMedals;
    }

    public void setCourseMedals(List<MedalsBean> courseMedals) {
        this.courseMedals = courseMedals;
    }
}
