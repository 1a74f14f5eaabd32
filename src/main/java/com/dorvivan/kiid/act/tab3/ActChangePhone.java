/*
 * Verifies the stored phone number before it can be changed. Opening the screen at once requests
 * an SMS code for that number, and the code button stays disabled through a countdown. Submitting
 * checks the typed code locally, then with the server, and on success opens ActNewPhone; the
 * lost-phone link opens ActOldPhone after a confirm dialog. The screen closes itself when a
 * CloseAccout event with isClose() true arrives.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.CloseAccout;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.common.CodeReq;
import com.dorvivan.kiid.mvp.model.tab3.VerifyPhoneReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CommonDialog;

import rx.Subscriber;

public class ActChangePhone extends BaseActivity {
    @Bind(R.id.tv_phone_num)
    TextView mTvPhone;
    @Bind(R.id.tv_code)
    EditText mEtCode;
    @Bind(R.id.btn_code)
    Button mBtnCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_phone);
        mBar.setTitle("验证原手机号");
        // initView writes to the phone label and the code button, so it comes after
        // setContentView.
        initView();
        setEventBus(true);
        dismissLoadingView();
    }

    @Override
    @OnClick({R.id.btn_code, R.id.btn_commit, R.id.tv_phone_loss,R.id.layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_code://获取验证码
                getCode();
                break;
            case R.id.btn_commit://提交验证
                checkCode();
                break;
            case R.id.tv_phone_loss://手机号丢失或停用
                // The dialog opens the old-phone screen only on confirm; dismissing it leaves this
                // screen as it is.
                new CommonDialog(this).setTitle("手机号丢失或者停用")
                        .setContent("将输入原手机号和密码进行验证").setRightButton("确定")
                        .setConfirmListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Object... object) {
                                turnToActivity(ActOldPhone.class,false);
                            }
                        }).show();
                break;
        }
    }

    private void initView() {
        mBar.setTitle("验证原手机");
        mTvPhone.setText("原手机号 " + AppSharedUtil.getPhone());
        getCode();

    }

    private void checkCode(){
        // The code is trimmed before the checks: empty gives the enter-code toast and any length
        // other than 6 gives the correct-code toast, so 12345 fails while " 123456 " passes as
        // 123456.
        String code = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            AppUtil.showToast(R.string.please_enter_verification_code);
        } else if (code.length() != 6) {
            AppUtil.showToast("请输入正确的验证码!");
        } else {
            checkPhone(code);
        }
    }

    private void getCode() {
        // Disabled before the request so repeated taps do not ask for several codes. It is
        // re-enabled when the countdown completes or the request fails.
        mBtnCode.setEnabled(false);
        CodeReq req=new CodeReq();
        // The number comes from shared storage, not from user input, so the code always goes to
        // the stored phone.
        req.setPhone(AppSharedUtil.getPhone());
        req.setType("OPVERIFY");
        addSubscription(mHttpApi.sendCode(req),new SubscriberCallBack<>(new ApiCallback<CommRes>() {
            @Override
            public void onSuccess(CommRes  model) {
                // Success starts the countdown, and the button stays disabled until the countdown
                // completes.
                downTime();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
                mBtnCode.setEnabled(true);
            }

            @Override
            public void onAgain() {
                getCode();
            }
        }));
    }

    private void downTime() {
        // Each emitted value is shown as the reacquire text plus, for example, (45s). On
        // completion the label is reset and the button is enabled again, while onError only logs
        // and does not touch the button.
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
            public void onNext(Integer seconds) {
                mBtnCode.setText(getString(R.string.reacquire) + "(" + seconds + "s)");
            }
        });

    }

    /**
     * Delivered on the main thread; ActChangePwd posts CloseAccout(true) after a successful
     * password change, which also closes this screen.
     */
    public void onEventMainThread(CloseAccout closeAccout) {
        if(closeAccout.isClose()){
            finish();
        }
    }
    /**
     * 校验原手机号的验证码
     */
    private void checkPhone(final String code) {
        VerifyPhoneReq req=new VerifyPhoneReq();
        req.setToken(AppSharedUtil.getToken());
        req.setPhone(AppSharedUtil.getPhone());
        // The code is checked against the stored phone and token, not against the displayed label.
        req.setValidCode(code);
        addSubscription(mHttpApi.verifyPhone(req),new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2  model) {
                turnToActivity(ActNewPhone.class,false);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                // A retry resends the same code with the current token.
                checkPhone(code);
            }
        }));
    }


}
