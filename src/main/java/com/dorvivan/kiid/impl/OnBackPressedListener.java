/*
 * Back-press callback that returns a boolean result to its caller.
 */
package com.dorvivan.kiid.impl;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
