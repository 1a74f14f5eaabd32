/*
 * Holds a baby id, nickname and head image, all given at construction. The id stays fixed, while
 * nickname and headImg can be replaced. No getter reads any of them back.
 */
package com.dorvivan.kiid.mvp.model.baby;

public class ChangeBabyBean {

    private String headImg;
    private int id;
    private String nickname;

    public ChangeBabyBean(String headImg, int id, String nickname) {
        this.headImg = headImg;
        this.id = id;
        this.nickname = nickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
