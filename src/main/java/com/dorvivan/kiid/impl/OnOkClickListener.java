package com.dorvivan.kiid.impl;

public interface OnOkClickListener {
    /**
     * The caller sets what type and content mean, and they always arrive together.
     */
    void onClick(int type, String content);
}
