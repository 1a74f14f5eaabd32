/*
 * First step of changing the account phone: shows the stored number, asks for the password and,
 * when the server accepts it, opens ActNewPhone. This screen stays registered on the event bus
 * while ActNewPhone runs. When ActNewPhone posts CloseAccout with close set, onEventMainThread
 * finishes this screen, so a completed change closes both. The commit button is enabled only while
 * the password field has text.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.CloseAccout;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab3.VerifyPwdReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

public class ActOldPhone extends BaseActivity {
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Last text from onTextChanged; afterTextChanged enables commit only while it is non-empty.
     */
    private CharSequence passwordText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_old_phone);
        mBar.setTitle("验证密码");
        tvPhone.setText("原手机号 "+AppSharedUtil.getPhone());
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordText= s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(passwordText.length()>0){
                    btnCommit.setEnabled(true);
                }else{
                    btnCommit.setEnabled(false);
                }
            }
        });
            // Turns on the event bus for this activity; onEventMainThread below relies on it to
            // receive CloseAccout from ActNewPhone.
            setEventBus(true);
        dismissLoadingView();

    }

    @Override
    @OnClick({R.id.layout_left,R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }
    private void commit(){
        String pass=etPassword.getText().toString().trim();
        // The trimmed password must be 6 to 20 characters: "abc12" (5) and any 21-character value
        // get the format error, while "abc123" is sent.
        if(TextUtils.isEmpty(pass)){
            etPassword.setError(getString(R.string.please_enter_your_password));
        }else if(pass.length()<6||pass.length()>20){
            etPassword.setError(getString(R.string.please_enter_the_correct_password_format));
        }else{
            // Sends the stored token and phone with the typed password; onAgain repeats commit,
            // which re-reads and re-checks the field.
            VerifyPwdReq req = new VerifyPwdReq();
            req.setToken(AppSharedUtil.getToken());
            req.setPhone(AppSharedUtil.getPhone());
            req.setPwd(pass);
            addSubscription(mHttpApi.verifyPwd(req),new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
                @Override
                public void onSuccess(CommRes2 model) {
                    turnToActivity(ActNewPhone.class,false);
                }

                @Override
                public void onFailure(int code, String msg) {
                    AppUtil.showToast(msg);
                }
                @Override
                public void onAgain() {
                    commit();
                }
            }));
        }
    }
    /**
     * Only a close flag of true finishes this screen; other CloseAccout events are ignored.
     */
    public void onEventMainThread(CloseAccout closeAccout){
        if(closeAccout.isClose()){
            finish();
        }
    }
}
