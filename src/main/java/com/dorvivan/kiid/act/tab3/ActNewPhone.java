/*
 * Second step of changing the account phone: the user enters a new number, requests a code, then
 * submits number and code. A tap on the code button checks the number, disables the button and
 * sends the code request. A successful send starts a countdown on that button, and the button is
 * turned back on when the countdown completes. A tap on commit checks that the code has six
 * characters and the number is valid. It then sends the change and, on success, stores the number,
 * posts CloseAccout(true) and finishes. The commit button is enabled only while the phone field
 * has text.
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
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.common.CodeReq;
import com.dorvivan.kiid.mvp.model.tab3.VerifyPhoneReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class ActNewPhone extends BaseActivity {



    @Bind(R.id.btn_code)
    Button mBtnCode;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    /**
     * Holds the latest text passed to onTextChanged, read right after in afterTextChanged to
     * decide whether commit is enabled.
     */
    private CharSequence phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_phone);
        mBar.setTitle("添加新手机号");
        // The commit button follows the phone field: any non-empty text, even spaces, enables it,
        // and clearing the field disables it; the code field is checked only in checkCode.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText= s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(phoneText.length()>0){
                    btnCommit.setEnabled(true);
                }else{
                    btnCommit.setEnabled(false);
                }
            }
        });
        dismissLoadingView();
    }
    @Override
    @OnClick({R.id.layout_left,R.id.btn_code,R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_code:
                getCode(mEtPhone.getText().toString().trim());
                break;
            case R.id.btn_commit:
                checkCode();
                break;
        }
    }
    private void checkCode(){
        String code =mEtCode.getText().toString().trim();
        // The code is trimmed and must be exactly six characters: " 12345 " becomes "12345",
        // length 5, and gets the format error, while "123456" goes on to commit with the trimmed
        // phone.
        if(TextUtils.isEmpty(code)){
            mEtCode.setError("请输入验证码");
        }else if(code.length()!=6){
            mEtCode.setError("请输入正确的验证码!");
        }else{
            commit(code,mEtPhone.getText().toString().trim());
        }
    }
    /**
     * Validates the trimmed phone field with AppUtil.isPhoneNum and sets the error on the field
     * when it fails; both getCode and commit send their requests only when it returns true.
     */
    private boolean isPhone() {
        boolean valid = true;
        String phone = mEtPhone.getText().toString().trim();
        if (!AppUtil.isPhoneNum(phone)) {
            mEtPhone.setError(getString(R.string.please_enter_the_correct_phone_number));
            valid = false;
        }
        return valid;
    }
    private void commit(final String code, final String phone){
        if (isPhone()){
            VerifyPhoneReq req = new VerifyPhoneReq();
            req.setToken(AppSharedUtil.getToken());
            req.setPhone(phone);
            req.setValidCode(code);
            // The request carries the stored token, the new phone and the code; onAgain reruns
            // commit with the same values, which checks the phone field again.
            addSubscription(mHttpApi.newPhone(req),new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
                @Override
                public void onSuccess(CommRes2 model) {
                    AppUtil.showToast("修改成功!");
                    // The new number is saved under the key "phone". The posted CloseAccout(true)
                    // is what ActOldPhone listens for, so the password step closes along with this
                    // screen.
                    AppSharedUtil.saveString("phone",phone);
                    EventBus.getDefault().post(new CloseAccout(true));
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    AppUtil.showToast(msg);
                }
                @Override
                public void onAgain() {
                    commit(code,phone);
                }
            }));
        }
    }
    private void getCode(final String phone){
        if(isPhone()){
            // Disabling before the request stops a second tap from sending another code. onFailure
            // turns the button back on, while a successful send leaves it off until the countdown
            // completes.
            mBtnCode.setEnabled(false);
            CodeReq req = new CodeReq();
            req.setPhone(phone);
            req.setType("NPVERIFY");
            addSubscription(mHttpApi.sendCode(req),new SubscriberCallBack<>(new ApiCallback<CommRes>() {

                @Override
                public void onSuccess(CommRes model) {
                    downTime();//执行倒计时
                }

                @Override
                public void onFailure(int code, String msg) {
                    mBtnCode.setEnabled(true);
                    AppUtil.showToast(msg);
                }

                @Override
                public void onAgain() {
                    getCode(phone);
                }
            }));
        }
    }
    private void downTime(){
        // Each integer from the countdown becomes the button label: 42 shows the reacquire text
        // followed by "(42s)". onCompleted restores the original label and re-enables the button;
        // onError only logs.
        addSubscription(AppUtil.countdownCode(60), new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mBtnCode.setText(R.string.get_verification_code);
                mBtnCode.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                MLog.e("报错",e.toString());
            }

            @Override
            public void onNext(Integer integer) {
                mBtnCode.setText(getString(R.string.reacquire)+"("+integer+"s)");
            }
        });
    }
}
