/*
 * Request extending CommReq that carries a list of ChangeBabyBean entries in a package-private
 * field. The setter stores the caller's list itself, and the getter returns that same object.
 */
package com.dorvivan.kiid.mvp.model.baby;

import com.dorvivan.kiid.mvp.model.CommReq;

import java.util.List;

public class ChangeBabyReq extends CommReq {

    List<ChangeBabyBean> baby;

    public List<ChangeBabyBean> getBaby() {
        return baby;
    }

    public void setBaby(List<ChangeBabyBean> baby) {
        this.baby = baby;
    }
}
