/*
 * Request extending CommReq that pairs an AnswersBean with the int id of the baby it concerns.
 * babyId is 0 and answers is null until set.
 */
package com.dorvivan.kiid.mvp.model.login;

import com.dorvivan.kiid.mvp.model.CommReq;

public class AnswerReq extends CommReq {

    private AnswersBean answers;

    private int babyId;

    public AnswersBean getAnswers() {
        return answers;
    }

    public void setAnswers(AnswersBean answers) {
        this.answers = answers;
    }

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}
