/*
 * Data holder returned by HttpApi.getMyCenter inside CommRes2, carrying a vip flag, a validity
 * date, baby image, name and birthday, a relationship and a user nickname; unlike the Res classes
 * in the msg package it does not extend CommRes.
 */
package com.dorvivan.kiid.mvp.model.tab3;

public class MyCenterRes {
    private boolean vip;
    /**
     * Both dates, validityDate and babyBirthday, are kept as raw Strings; nothing here parses them
     * or checks their format.
     */
    private String validityDate;
    private String babyImg;
    private String babyName;
    private String babyBirthday;
    private String relationship;
    private String userNickname;

    /**
     * The accessors come in a different order from the fields, so match them by name.
     */
    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getBabyImg() {
        return babyImg;
    }

    public void setBabyImg(String babyImg) {
        this.babyImg = babyImg;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
