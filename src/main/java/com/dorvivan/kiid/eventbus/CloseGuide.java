/*
 * Immutable event with a single flag, given to the constructor and read through isClose.
 */
package com.dorvivan.kiid.eventbus;

/**
 * Event telling the guide and sign-up screens whether to close.
 */
public class CloseGuide {
    private boolean isClose;

    public CloseGuide(boolean isClose) {
        this.isClose = isClose;
    }

    public boolean isClose() {
        return isClose;
    }
}
