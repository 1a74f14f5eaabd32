/*
 * Plain holder for an int dateNum, a nickname string and a hello string. The strings stay null and
 * dateNum stays 0 until their setters are called.
 */
package com.dorvivan.kiid.mvp.model.login;

public class HelloRes {

    private int dateNum;

    private String nickname;

    private String hello;

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHello() {
        return hello;
    }

    public void setHello(String hello) {
        this.hello = hello;
    }
}
