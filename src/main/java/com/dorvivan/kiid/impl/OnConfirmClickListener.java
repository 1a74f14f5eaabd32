/*
 * Confirm callback taking any number of untyped arguments, so both sides must agree on their order
 * and types.
 */
package com.dorvivan.kiid.impl;

public interface OnConfirmClickListener {
    void onConfirm(Object... objs);
}
