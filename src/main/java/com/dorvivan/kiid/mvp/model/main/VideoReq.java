package com.dorvivan.kiid.mvp.model.main;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * Token request that carries only a trainId, set through setTrainId.
 */
public class VideoReq extends CommReq {

    private int trainId;

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }
}
