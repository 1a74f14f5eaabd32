/*
 * Pair of callbacks, one for expanding a read-more view and one for folding it.
 */
package com.dorvivan.kiid.impl;

public interface OnReadMoreClickListener {
    void onExpand();

    void onFold();
}
