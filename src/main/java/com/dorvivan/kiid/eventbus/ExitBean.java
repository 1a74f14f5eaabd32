/*
 * Event carrying one flag, read by isLoginOut, that the constructor sets and setLoginOut can
 * change later.
 */
package com.dorvivan.kiid.eventbus;

public class ExitBean {
    private boolean isLoginOut;

    public ExitBean(boolean isLoginOut) {
        this.isLoginOut = isLoginOut;
    }

    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }
}
