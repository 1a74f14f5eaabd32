/*
 * Token request with a baby's name, a brithday held as a long, sex, relationship and a mycenter
 * flag. It has setters only, so any field left unset stays null, 0 or false.
 */
package com.dorvivan.kiid.mvp.model.baby;

import com.dorvivan.kiid.mvp.model.CommReq;

public class MainBabyInfoReq extends CommReq {

    private String name;
    private long brithday;
    private String sex;
    private String relationship;
    private boolean mycenter;

    public void setName(String name) {
        this.name = name;
    }

    public void setBrithday(long brithday) {
        this.brithday = brithday;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setMycenter(boolean mycenter) {
        this.mycenter = mycenter;
    }
}
