package com.dorvivan.kiid.mvp.model.login;

/**
 * Holds phone, pwd, validCode and nickname strings, each set one by one. It does not extend
 * CommReq, so it holds no token, and any field left unset stays null.
 */
public class RegisterReq {

    private String phone;
    private String pwd;
    private String validCode;
    private String nickname;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
