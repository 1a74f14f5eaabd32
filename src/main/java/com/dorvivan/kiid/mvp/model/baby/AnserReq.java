/*
 * Token request with a baby id and a list of AnswersBean id-answer pairs. The list is stored as
 * given, not copied.
 */
package com.dorvivan.kiid.mvp.model.baby;

import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.login.AnswersBean;

import java.util.List;

public class AnserReq extends CommReq {

    private List<AnswersBean> answers;
    private int babyId;

    public void setAnswers(List<AnswersBean> answers) {
        this.answers = answers;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}
