/*
 * Request that carries four strings on top of CommReq's fields: a feedback type, its text, a
 * contact phone and a version. It has only setters, so each value is filled in before the request
 * is sent.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommReq;

public class UserFeedBackReq extends CommReq {

    private String type;
    private String content;
    private String inputPhone;
    private String version;

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInputPhone(String inputPhone) {
        this.inputPhone = inputPhone;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
