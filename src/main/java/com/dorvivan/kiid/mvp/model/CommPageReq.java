/*
 * Token request plus a page number and a page size. Neither value is checked, and both stay 0
 * unless a caller sets them.
 */
package com.dorvivan.kiid.mvp.model;

/**
 * 分页请求：页码从1开始
 */
public class CommPageReq extends CommReq {

    private int page;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
