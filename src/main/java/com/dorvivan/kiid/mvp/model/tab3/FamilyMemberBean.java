/*
 * Data holder for one family member with an int activation flag, a userShip string and a head
 * image string; GetFamilyMemberRes carries a list of these.
 */
package com.dorvivan.kiid.mvp.model.tab3;

public class FamilyMemberBean {
    /**
     * Kept as an int, not a boolean, so any integer can be stored.
     */
    private int isActivation;
    private String userShip;
    private String userHeadImg;

    public int getIsActivation() {
        return isActivation;
    }

    public void setIsActivation(int isActivation) {
        this.isActivation = isActivation;
    }

    public String getUserShip() {
        return userShip;
    }

    public void setUserShip(String userShip) {
        this.userShip = userShip;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }
}
