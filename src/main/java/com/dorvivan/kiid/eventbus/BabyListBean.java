/*
 * Immutable event carrying one flag, fixed at construction and read through isRefresh.
 */
package com.dorvivan.kiid.eventbus;

/**
 * Event telling receivers whether the baby list should be reloaded.
 */
public class BabyListBean {
    private boolean isRefresh;

    public BabyListBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
