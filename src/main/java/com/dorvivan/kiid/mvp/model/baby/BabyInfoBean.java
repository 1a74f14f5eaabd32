/*
 * Holds one baby's id, nickname, head image, birthday as a long, sex and a default flag. Only
 * nickname, headImg and isDefault have setters and can be changed in place. id, birthday and sex
 * can only be read, so they keep whatever values were filled in.
 */
package com.dorvivan.kiid.mvp.model.baby;

public class BabyInfoBean {

    private int id;
    private String nickname;
    private String headImg;
    private long birthday;
    private String sex;
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
