/*
 * An enum with the single constant LEFT.
 */
package com.dorvivan.kiid.view.swipeback;

/**
 * 右滑返回的方向
 */
public enum SwipeBackModeEnum {
    LEFT
}
