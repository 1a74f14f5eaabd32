package com.dorvivan.kiid.mvp.model.login;

/**
 * Id and answer pair fixed at construction, with no getters.
 */
public class AnswersBean {

    private int id;
    private String answer;

    public AnswersBean(int id, String answer) {
        this.id = id;
        this.answer = answer;
    }
}
