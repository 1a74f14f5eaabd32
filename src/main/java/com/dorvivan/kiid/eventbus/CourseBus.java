/*
 * Immutable event with a single flag, given to the constructor and read through isChange.
 */
package com.dorvivan.kiid.eventbus;

/**
 * Event telling receivers whether the course data changed.
 */
public class CourseBus {
    private boolean isChange;

    public CourseBus(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}
