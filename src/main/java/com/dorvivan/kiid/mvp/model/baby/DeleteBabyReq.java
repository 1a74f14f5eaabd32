package com.dorvivan.kiid.mvp.model.baby;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * Token request that carries the id of one baby, set through setId.
 */
public class DeleteBabyReq extends CommReq {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
