package com.dorvivan.kiid.mvp.model.login;

/**
 * Phone and pwd strings set through setters, without a token.
 */
public class LoginReq {

    private String phone;
    private String pwd;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
