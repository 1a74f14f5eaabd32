/*
 * Second step of the sign-up and forgot-password flows. It requests an SMS code for the phone
 * passed in, runs a resend countdown, then submits the code and a new password. onCreate reads the
 * phone, nickname and mode from the extras written by getJumpBundle, and initView immediately
 * calls getCode, which picks the code type from the mode. btnSure checks the code and the password
 * length, then calls register or forgetPwd. register stores the returned token and phone and opens
 * ActBabyInfo1, while forgetPwd stores only the phone and opens ActLogin.
 */
package com.dorvivan.kiid.act.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.common.CodeReq;
import com.dorvivan.kiid.mvp.model.login.ForgetReq;
import com.dorvivan.kiid.mvp.model.login.RegisterReq;
import com.dorvivan.kiid.mvp.model.login.RegisterRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.EyesEditText;
import com.dorvivan.kiid.view.IdentifyingCodeView;

import rx.Subscriber;

public class ActPhoneSure extends BaseActivity {


    @Bind(R.id.icv_code)
    IdentifyingCodeView mIcvCode;
    @Bind(R.id.btn_code)
    Button mBtnCode;
    @Bind(R.id.et_eye_password)
    EyesEditText mEyePass;
    @Bind(R.id.btn_sure)
    Button mBtnSure;
    private String phone;
    private String nikeName;
    private int type = 0;
    /**
     * Latest code text reported by the code view; null until the first change.
     */
    private CharSequence codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone_register_second);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            nikeName = bundle.getString("nikename");
            type = bundle.getInt("type");
            if (type == 1) {
                mBar.setTitle("注册");
            } else if (type == 2) {
                mBar.setTitle("忘记密码");
            }
        } else {
            finish();
        }
        // initView must run after the extras are read, since it calls getCode, which needs phone
        // and type.
        initView();
        dismissLoadingView();
        initStatistics(this, getClass().getSimpleName());
    }

    private void initView() {
        getCode(phone);
        mIcvCode.addTextChangeListener(new IdentifyingCodeView.TextChangeListener() {

            @Override
            public void onTextChanged(CharSequence charSequence) {
                codeText = charSequence;
            }

            @Override
            public void afterTextChanged() {
                // The null check covers afterTextChanged running before onTextChanged has stored
                // any text. The sure button is enabled only while some code is entered.
                if (codeText != null && codeText.length() > 0) {
                    mBtnSure.setEnabled(true);
                } else {
                    mBtnSure.setEnabled(false);
                }

            }
        });
    }

    private void downTime() {
        // AppUtil.countdownCode(60) feeds remaining seconds to onNext, which shows them on the
        // code button. onCompleted restores the label and re-enables the button.
        addSubscription(AppUtil.countdownCode(60), new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mBtnCode.setText(R.string.get_verification_code);
                mBtnCode.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                MLog.e("报错", e.toString());
            }

            @Override
            public void onNext(Integer integer) {
                mBtnCode.setText(getString(R.string.reacquire) + "(" + integer + "s)");
            }
        });
    }

    @Override
    public int getBaseStatusColor() {
        return getResources().getColor(R.color.login_bg);
    }

    @Override
    @OnClick({R.id.btn_sure, R.id.btn_code, R.id.layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_sure:
                btnSure();
                break;
            case R.id.btn_code:
                // Resending uses the same phone stored from the extras.
                getCode(phone);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(final String phone) {
        // The button is disabled before the request so that it cannot be tapped again while the
        // request runs. It is re-enabled when the countdown completes or the request fails.
        mBtnCode.setEnabled(false);
        CodeReq req = new CodeReq();
        req.setPhone(phone);
        // The mode maps to the code type sent to the server: 1 to REGISTER and 2 to FORGETPWD. Any
        // other value leaves the type unset.
        if (type == 1) {
            req.setType("REGISTER");
        } else if (type == 2) {
            req.setType("FORGETPWD");
        }
        addSubscription(mHttpApi.sendCode(req), new SubscriberCallBack<>(new ApiCallback<CommRes>() {
            @Override
            public void onSuccess(CommRes model) {
                // The countdown starts only after the server accepts the request, so the button
                // stays disabled until the countdown completes.
                downTime();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
                mBtnCode.setEnabled(true);
            }

            @Override
            public void onAgain() {
                // A retry calls getCode again with the same phone, which disables the button anew
                // before sending.
                getCode(phone);
            }
        }));
    }

    /**
     * Checks run in order: a non-empty code, then a password from 6 to 20 characters inclusive.
     * For example, 5 characters sets an error on the field, 6 or 20 pass, and 21 fails.
     */
    private void btnSure() {
        final String code = mIcvCode.getTextContent();
        if (TextUtils.isEmpty(code)) {
            AppUtil.showToast(R.string.please_enter_verification_code);
        } else {
            final String pass = mEyePass.getPassWord();
            if (pass.length() < 6 || pass.length() > 20) {
                mEyePass.setError(getString(R.string.please_enter_the_correct_password_format));
            } else {
                if (type == 1) {
                    register(pass, code);
                } else if (type == 2) {
                    forgetPwd(pass, code);
                }
            }
        }
    }

    /**
     * 注册
     */
    private void register(String pass, String code) {
        RegisterReq req = new RegisterReq();
        req.setPhone(phone);
        req.setPwd(pass);
        req.setValidCode(code);
        req.setNickname(nikeName);
        // The waiting dialog is dismissed in both onSuccess and onFailure.
        showWaitingDialog();
        addSubscription(mHttpApi.Register(req), new SubscriberCallBack<>(new ApiCallback<RegisterRes>() {
            @Override
            public void onSuccess(RegisterRes model) {
                dismissWaitingDialog();
                // The token from the response and the phone are saved under the keys "token" and
                // "phone" before ActBabyInfo1 opens.
                AppSharedUtil.saveString("token", model.getData().getToken());
                AppSharedUtil.saveString("phone", phone);
                turnToActivity(ActBabyInfo1.class, ActBabyInfo1.getJumpBundle(false), true);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissWaitingDialog();
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * 忘记密码
     */
    private void forgetPwd(String pass, String code) {
        ForgetReq req = new ForgetReq();
        req.setPhone(phone);
        req.setPwd(pass);
        req.setValidCode(code);
        showWaitingDialog();
        addSubscription(mHttpApi.ForgetPwd(req), new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2 model) {
                dismissWaitingDialog();
                // Only the phone is saved here; unlike register, no token is read from the
                // response before ActLogin opens.
                AppSharedUtil.saveString("phone", phone);
                turnToActivity(ActLogin.class, true);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
                dismissWaitingDialog();
            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * The keys must match those read in onCreate: "phone", "type" and "nikename", spelled exactly
     * as here.
     */
    public static Bundle getJumpBundle(String phone, String name, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        bundle.putString("nikename", name);
        return bundle;
    }


}
