package com.dorvivan.kiid.mvp.model.login;

/**
 * Holds one read-only token string, with no setter or constructor.
 */
public class TokenBean {

    private String token;

    public String getToken() {
        return token;
    }
}
