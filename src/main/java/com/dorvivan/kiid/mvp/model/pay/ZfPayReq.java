package com.dorvivan.kiid.mvp.model.pay;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * 下单请求：type为"vip"（年费会员卡）或"course"（专题课，id为课程id）
 */
public class ZfPayReq extends CommReq {

    /**
     * type and id are set independently, so for type "vip" the id simply stays 0 unless a caller
     * sets it.
     */
    private String type;
    private int id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }
}
