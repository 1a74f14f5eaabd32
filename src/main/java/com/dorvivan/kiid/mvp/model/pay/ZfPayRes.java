/*
 * Response header whose data is a single string, read through getData.
 */
package com.dorvivan.kiid.mvp.model.pay;

import com.dorvivan.kiid.mvp.model.CommRes;

/**
 * 下单的回复：data为交给支付服务的订单
 */
public class ZfPayRes extends CommRes {

    private String data;

    public String getData() {
        return data;
    }
}
