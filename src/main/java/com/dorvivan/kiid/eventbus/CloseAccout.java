/*
 * Immutable event carrying one flag, fixed when it is built and read through isClose.
 */
package com.dorvivan.kiid.eventbus;

/**
 * Event telling the account screens whether to close.
 */
public class CloseAccout {
    private boolean isClose;

    public CloseAccout(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}
