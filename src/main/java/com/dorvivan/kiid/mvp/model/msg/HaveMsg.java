/*
 * Holds one integer flag, isHaveMsg, read and written only through its getter and setter.
 */
package com.dorvivan.kiid.mvp.model.msg;

public class HaveMsg {
    private int isHaveMsg;

    public int getIsHaveMsg() {
        return isHaveMsg;
    }

    public void setIsHaveMsg(int isHaveMsg) {
        this.isHaveMsg = isHaveMsg;
    }
}
