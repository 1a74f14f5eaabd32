package com.dorvivan.kiid.mvp.model.common;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * Token request that carries a single int id, set through setId.
 */
public class IdReq extends CommReq {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
