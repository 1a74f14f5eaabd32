package com.dorvivan.kiid.mvp.model.main;

import com.dorvivan.kiid.mvp.model.CommReq;

import java.io.Serializable;

/**
 * Token request holding contentId, courseName, weekday, trainId, trainName and trainTime, each set
 * by its own setter. It implements Serializable, so instances can be passed where Java
 * serialization is used, such as Intent extras.
 */
public class AddHistoryReq extends CommReq implements Serializable {

    private int contentId;
    private String courseName;
    private String weekday;
    private int trainId;
    private String trainName;
    private int trainTime;

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTrainTime(int trainTime) {
        this.trainTime = trainTime;
    }
}
