package com.dorvivan.kiid.mvp.model.tab3;

/**
 * Holds loginName, password, checkCode, familyId and userShip, each set by its own setter. It does
 * not extend CommReq, so it has no token; unset strings stay null and familyId stays 0.
 */
public class ActivationRegiterReq {

    private String loginName;
    private String password;
    private String checkCode;
    private int familyId;
    private String userShip;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public void setUserShip(String userShip) {
        this.userShip = userShip;
    }
}
