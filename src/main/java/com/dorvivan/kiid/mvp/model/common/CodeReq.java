/*
 * Holds phone and type strings set through setters. It does not extend CommReq, so it carries no
 * token.
 */
package com.dorvivan.kiid.mvp.model.common;

public class CodeReq {

    private String phone;
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
