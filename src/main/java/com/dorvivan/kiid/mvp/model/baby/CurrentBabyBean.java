/*
 * Declares no fields or methods, so instances hold no data at all.
 */
package com.dorvivan.kiid.mvp.model.baby;

public class CurrentBabyBean {
}
