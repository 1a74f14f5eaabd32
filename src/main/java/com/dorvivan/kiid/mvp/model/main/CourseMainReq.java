/*
 * Request extending CommReq with a lastWeek string and an int sysWeekNo. Both are stored as given
 * and default to null and 0.
 */
package com.dorvivan.kiid.mvp.model.main;

import com.dorvivan.kiid.mvp.model.CommReq;

public class CourseMainReq extends CommReq {

    private String lastWeek;

    private int sysWeekNo;

    public String getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(String lastWeek) {
        this.lastWeek = lastWeek;
    }

    public int getSysWeekNo() {
        return sysWeekNo;
    }

    public void setSysWeekNo(int sysWeekNo) {
        this.sysWeekNo = sysWeekNo;
    }
}
