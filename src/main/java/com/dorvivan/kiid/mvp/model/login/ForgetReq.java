package com.dorvivan.kiid.mvp.model.login;

/**
 * Holds phone, pwd and validCode strings, each set by its own setter. It does not extend CommReq,
 * so it holds no token, and any field left unset stays null.
 */
public class ForgetReq {

    private String phone;
    private String pwd;
    private String validCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
