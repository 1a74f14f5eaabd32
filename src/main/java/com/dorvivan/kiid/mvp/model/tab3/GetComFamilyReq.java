/*
 * Request body that adds one integer familyId to CommReq; it is zero if never set.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommReq;

public class GetComFamilyReq extends CommReq {
    private int familyId;

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }
}
