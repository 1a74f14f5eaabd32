/*
 * Request body for HttpApi.setDefaultBaby that adds one integer babyId to CommReq; it is zero if
 * unset.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommReq;

public class SetDefaultBabyReq extends CommReq {
    private int babyId;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}
