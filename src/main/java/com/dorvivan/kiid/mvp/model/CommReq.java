/*
 * Base for requests that send a token; subclasses add their own fields.
 */
package com.dorvivan.kiid.mvp.model;

/**
 * 请求的公共部分：登录后服务器发的token
 */
public class CommReq {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
