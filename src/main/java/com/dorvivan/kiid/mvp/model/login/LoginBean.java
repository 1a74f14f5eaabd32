package com.dorvivan.kiid.mvp.model.login;

/**
 * Read-only token, babyId and integrity values. With no setters, they stay null or 0 until filled
 * by field access.
 */
public class LoginBean {

    private String token;
    private int babyId;
    private String integrity;

    public String getToken() {
        return token;
    }

    public int getBabyId() {
        return babyId;
    }

    public String getIntegrity() {
        return integrity;
    }
}
