/*
 * Request that pairs a phone number with a validation code, on top of CommReq's fields.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommReq;

public class VerifyPhoneReq extends CommReq {

    private String phone;
    private String validCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
