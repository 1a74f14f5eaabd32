/*
 * Event with a flag fixed at construction. It has no getter, so receivers can act only on the
 * event's type.
 */
package com.dorvivan.kiid.eventbus;

/**
 * Event telling receivers whether their data should be refreshed.
 */
public class RefreshBean {
    private boolean isRefresh;

    public RefreshBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
