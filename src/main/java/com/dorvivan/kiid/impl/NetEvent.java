/*
 * Callback for a network change, passed an int whose meaning the caller sets.
 */
package com.dorvivan.kiid.impl;

/**
 * @Description: 网络变化接口
 */

public interface NetEvent {
    void onNetChange(int netMobile);
}
