/*
 * Plain data holder for one training entry, with an id, a learned flag, an image string, a name
 * and a time value, each behind a getter and setter with no logic between them.
 */
package com.dorvivan.kiid.mvp.model.tab2;

public class TrainsBean {
    /**
     * Stored as a double, not an int, so using it as a key or index needs an explicit conversion.
     */
    private double id;
    private boolean learned;
    private String img;
    private String trainName;
    /**
     * Also a double, and the class records no unit for it.
     */
    private double trainTime;

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public boolean isLearned() {
        return learned;
    }

    public void setLearned(boolean learned) {
        this.learned = learned;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public double getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(double trainTime) {
        this.trainTime = trainTime;
    }
}
