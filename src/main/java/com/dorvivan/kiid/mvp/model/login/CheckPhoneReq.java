package com.dorvivan.kiid.mvp.model.login;

/**
 * Carries a single phone string. It does not extend CommReq, so it has no token.
 */
public class CheckPhoneReq {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
