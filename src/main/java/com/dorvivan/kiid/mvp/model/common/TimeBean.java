/*
 * Holds one time string. An empty value reads back as "0", while null is returned as null.
 */
package com.dorvivan.kiid.mvp.model.common;

public class TimeBean {

    private String time;

    public String getTime() {
        return "".equals(time) ? "0" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
