/*
 * Request that carries an old and a new password on top of CommReq's fields; it has setters but no
 * getters.
 */
package com.dorvivan.kiid.mvp.model.tab3;

import com.dorvivan.kiid.mvp.model.CommReq;

public class ChangePwdReq extends CommReq {

    private String oldPwd;
    private String newPwd;

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }
}
