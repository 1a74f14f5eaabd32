/*
 * Request body that HttpApi.putFamilyFinish posts, adding a baby id, a content id and a weekday
 * string to what CommReq supplies.
 */
package com.dorvivan.kiid.mvp.model.tab2;

import com.dorvivan.kiid.mvp.model.CommReq;

public class FamilyFinishReq extends CommReq {
    private int babyId;
    private int contentId;
    /**
     * Kept as a String, so it holds whatever format the caller passes; nothing here parses or
     * checks it.
     */
    private String weekday;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
