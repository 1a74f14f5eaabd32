package com.dorvivan.kiid.mvp.model.login;

import com.dorvivan.kiid.mvp.model.CommRes;

/**
 * Response header whose data is a nested DataBean holding only a token string, so the token is
 * read as getData().getToken().
 */
public class RegisterRes extends CommRes {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
