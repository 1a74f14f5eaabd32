/*
 * Response header with getters only. It has no setters or constructor, so code and msg stay 0 and
 * null until filled by direct field access.
 */
package com.dorvivan.kiid.mvp.model;

/**
 * 服务器回复的公共部分：code为200表示成功，msg为失败时给用户看的信息。
 * 没有getData，带数据的回复各自声明自己的data。
 */
public class CommRes {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
