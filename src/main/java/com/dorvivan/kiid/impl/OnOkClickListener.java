package com.dorvivan.kiid.impl;

public interface OnOkClickListener {
    /**
     * The caller sets what p and s mean, and they always arrive together.
     */
    void onClick(int p, String s);
}
