/*
 * Request extending CommReq that carries only an int babyId, 0 unless set.
 */
package com.dorvivan.kiid.mvp.model.login;

import com.dorvivan.kiid.mvp.model.CommReq;

public class QuizsReq extends CommReq {

    private int babyId;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}
