/*
 * Response wrapper that adds a list of MsgInfoBean to CommRes; data stays null until setData runs.
 */
package com.dorvivan.kiid.mvp.model.msg;

import com.dorvivan.kiid.mvp.model.CommRes;

import java.util.List;

public class GetUserMsgListRes extends CommRes {
    private List<MsgInfoBean> data;

    public List<MsgInfoBean> getData() {
        return data;
    }

    public void setData(List<MsgInfoBean> data) {
        this.data = data;
    }
}
