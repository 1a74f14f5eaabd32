/*
 * Response wrapper whose data is a list of FamilyMemberBean alongside the CommRes fields; null
 * until setData runs.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommRes;

import java.util.List;

public class GetFamilyMemberRes extends CommRes {
    private List<FamilyMemberBean> data;

    public List<FamilyMemberBean> getData() {
        return data;
    }

    public void setData(List<FamilyMemberBean> data) {
        this.data = data;
    }
}
