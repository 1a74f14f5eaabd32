/*
 * Holds one int baby id, which is 0 until it is set.
 */
package com.dorvivan.kiid.mvp.model.baby;

public class MainBabyInfoRes {

    private int babyId;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}
