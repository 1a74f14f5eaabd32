/*
 * Response extending CommRes whose data is a single TimeBean, null until set.
 */
package com.dorvivan.kiid.mvp.model.common;

import com.dorvivan.kiid.mvp.model.CommRes;

public class TimeRes extends CommRes {

    private TimeBean data;

    public TimeBean getData() {
        return data;
    }

    public void setData(TimeBean data) {
        this.data = data;
    }
}
