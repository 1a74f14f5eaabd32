package com.dorvivan.kiid.mvp.model.tab1;

import com.dorvivan.kiid.mvp.model.CommReq;

/**
 * Token request with a specialId plus its own pageIndex and pageSize. It extends CommReq directly,
 * not CommPageReq, so its paging fields use different names.
 */
public class SpecialReq extends CommReq {

    private int specialId;
    private int pageIndex;
    private int pageSize;

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
