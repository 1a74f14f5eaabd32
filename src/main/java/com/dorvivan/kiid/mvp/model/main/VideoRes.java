/*
 * Describes one training video: age section, intro, training name, training goal and a video
 * string, plus two int timings, followBeginTime and videoTime. Each string is stored and returned
 * exactly as given, with no checks.
 */
package com.dorvivan.kiid.mvp.model.main;

public class VideoRes {

    private String ageSection;

    private String intro;

    /**
     * Both int timings default to 0 when never set, and this class does not fix their units.
     */
    private int followBeginTime;

    private int videoTime;

    private String trainName;

    /**
     * Kept as a plain string; nothing here checks its format.
     */
    private String video;

    private String trainGoal;

    public String getAgeSection() {
        return ageSection;
    }

    public void setAgeSection(String ageSection) {
        this.ageSection = ageSection;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getFollowBeginTime() {
        return followBeginTime;
    }

    public void setFollowBeginTime(int followBeginTime) {
        this.followBeginTime = followBeginTime;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTrainGoal() {
        return trainGoal;
    }

    public void setTrainGoal(String trainGoal) {
        this.trainGoal = trainGoal;
    }
}
