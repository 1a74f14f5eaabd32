/*
 * Immutable event carrying a single finish flag set in the constructor.
 */
package com.dorvivan.kiid.eventbus;

public class VideoFinishBus {
    private boolean isFinish;

    public VideoFinishBus(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }
}
