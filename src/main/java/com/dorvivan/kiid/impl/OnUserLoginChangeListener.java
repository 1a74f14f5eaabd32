/*
 * Callbacks for login, logout and course changes; every implementer must handle all three.
 */
package com.dorvivan.kiid.impl;

/**
 * 登录注册变化回调接口
 */

public interface OnUserLoginChangeListener {

    void onLogin();

    void onLogout();

    void onCourseChange();
}
