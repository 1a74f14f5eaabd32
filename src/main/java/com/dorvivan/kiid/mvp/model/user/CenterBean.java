/*
 * Read-only holder of four strings. With no setters, its private fields can only be filled by
 * reflection, as a JSON parser does; each stays null until then.
 */
package com.dorvivan.kiid.mvp.model.user;

/**
 * The user's own page (user/load/info): the user, and the default baby's name and head image.
 */
public class CenterBean {
    private String nickname;
    private String phone;
    private String babyName;
    private String babyImg;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBabyImg() {
        return babyImg;
    }
}
