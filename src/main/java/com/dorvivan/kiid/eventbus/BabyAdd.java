/*
 * Event that receivers can tell apart only by its type; isAdd has no getter.
 */
package com.dorvivan.kiid.eventbus;

/**
 * Event telling receivers that the baby list was edited and may have gained or lost babies.
 */
public class BabyAdd {
    private boolean isAdd;

    public BabyAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
