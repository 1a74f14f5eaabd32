/*
 * Single no-argument callback used to signal a dismissal.
 */
package com.dorvivan.kiid.impl;

public interface OnDissmissListener {
    void dissMiss();//关闭
}
