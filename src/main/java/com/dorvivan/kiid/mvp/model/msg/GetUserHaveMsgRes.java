/*
 * Response wrapper that adds one HaveMsg payload to the fields inherited from CommRes.
 */
package com.dorvivan.kiid.mvp.model.msg;

import com.dorvivan.kiid.mvp.model.CommRes;

public class GetUserHaveMsgRes extends CommRes {
     private HaveMsg data;

    public HaveMsg getData() {
        return data;
    }

    public void setData(HaveMsg data) {
        this.data = data;
    }
}
