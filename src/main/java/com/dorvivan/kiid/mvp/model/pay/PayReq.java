package com.dorvivan.kiid.mvp.model.pay;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * 专题课的购买信息请求：课程id
 */
public class PayReq extends CommReq {

    /**
     * Set through setId; nothing here reads it back, since there is no getter.
     */
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
