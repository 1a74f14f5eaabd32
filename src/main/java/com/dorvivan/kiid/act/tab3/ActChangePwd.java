/*
 * Changes the account password. The submit button is enabled only while the old-password field has
 * text. Submitting validates all three fields, checks that the two new entries match, then sends
 * the old and new passwords with the stored token. On success it shows a toast, posts
 * CloseAccout(true) so listening screens such as ActChangePhone finish, and closes itself.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.CloseAccout;
import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.tab3.ChangePwdReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

import de.greenrobot.event.EventBus;

public class ActChangePwd extends BaseActivity {
    @Bind(R.id.et_old_pwd)
    EditText mEtOld;
    @Bind(R.id.et_new_pwd)
    EditText mEtNew;
    @Bind(R.id.et_second_pwd)
    EditText mEtSecond;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * Holds the old-password text from the last onTextChanged call, which afterTextChanged reads
     * to toggle the submit button.
     */
    private CharSequence oldPwdText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_pwd);
        mBar.setTitle("修改密码");
        mEtOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                oldPwdText=s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty old password enables submit, even one shorter than the 6-character
                // minimum that is checked later.
                if (oldPwdText.length() > 0){
                    btnCommit.setEnabled(true);
                }else {
                    btnCommit.setEnabled(false);

                }
            }

        });

        dismissLoadingView();
    }


    @Override
    @OnClick({R.id.btn_commit, R.id.layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_commit:
                checkPwd();
                break;
        }
    }

    private void checkPwd() {
        // The && chain stops at the first field that fails, so only that field shows an error; an
        // empty old password, for example, leaves the other two unchecked.
        if (!checkEt(mEtOld)&&!checkEt(mEtNew)&&!checkEt(mEtSecond)){
            // The match compares the raw texts, while the request below sends trimmed copies.
            if (!mEtNew.getText().toString().equals(mEtSecond.getText().toString())){
                mEtSecond.setError("两次密码输入不一致!");
            }else {
                changePassword(mEtOld.getText().toString().trim(),mEtNew.getText().toString().trim());
            }
        }
    }

    /**
     * Returns true when the field has an error, the opposite of a validity check. A valid entry
     * has 6 to 20 characters after trimming, so abc or a 21-character entry fails.
     */
    private boolean checkEt(EditText et){
        String pass=et.getText().toString().trim();
        boolean shouldHintError = false;
        if (TextUtils.isEmpty(pass)){
            et.setError(getString(R.string.please_enter_your_password));
            shouldHintError = true;
        }else if (pass.length() < 6 || pass.length() > 20) {
            et.setError(getString(R.string.please_enter_the_correct_password_format));
            shouldHintError = true;
        }

        return shouldHintError;
    }

    private void changePassword(final String old, final String newPwd) {
        ChangePwdReq req=new ChangePwdReq();
        req.setToken(AppSharedUtil.getToken());
        req.setOldPwd(old);
        req.setNewPwd(newPwd);
        addSubscription(mHttpApi.changePassWord(req),new SubscriberCallBack<>(new ApiCallback<CommRes>() {
            @Override
            public void onSuccess(CommRes  model) {
                AppUtil.showToast("修改成功");
                // Posting before finish lets the phone verification screen close as well.
                EventBus.getDefault().post(new CloseAccout(true));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                // A retry resends the same passwords that were captured in this call.
                changePassword(old,newPwd);
            }
        }));
    }
}
