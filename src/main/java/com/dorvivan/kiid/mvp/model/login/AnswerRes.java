package com.dorvivan.kiid.mvp.model.login;

import com.dorvivan.kiid.mvp.model.CommRes;

/**
 * Response header whose data is a single boolean, read through isData.
 */
public class AnswerRes extends CommRes {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
