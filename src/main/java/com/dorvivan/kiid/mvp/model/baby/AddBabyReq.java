/*
 * Token request with a new baby's name, a birthday held as a long, and sex and img strings. It has
 * setters only, so no shown code reads these values back.
 */
package com.dorvivan.kiid.mvp.model.baby;

import com.dorvivan.kiid.mvp.model.CommReq;

public class AddBabyReq extends CommReq {

    private String name;
    private long birthday;
    private String sex;
    private String img;

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
