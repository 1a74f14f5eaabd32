/*
 * Response on top of CommRes whose data object wraps one string, read as res.getData().getData();
 * getData() is null when the field is absent.
 */
package com.dorvivan.kiid.mvp.model.upload;

import com.dorvivan.kiid.mvp.model.CommRes;

public class CommUpRes extends CommRes {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String data;

        public String getData() {
            return data;
        }
    }
}
