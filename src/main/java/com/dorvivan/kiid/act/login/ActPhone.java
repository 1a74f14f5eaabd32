/*
 * First step of the sign-up and forgot-password flows. It collects a phone number, plus a nickname
 * when signing up, checks it locally, asks the server whether it may be used, and on success opens
 * ActPhoneSure with the phone, name and mode. The mode comes from the "type" extra written by
 * getJumpBundle: onCreate uses it to show or hide the sign-up-only views, and btnSure uses it to
 * choose between register and forgetPwd. A text watcher keeps the next button enabled only while
 * the phone field has text.
 */
package com.dorvivan.kiid.act.login;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.CloseGuide;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.login.CheckPhoneReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.view.CommonDialog;

/**
 * 输入手机号
 * type  REGISTER(注册）:1 ; FORGETPWD(忘记密码):2 ;
 */

public class ActPhone extends BaseActivity {
    @Bind(R.id.ed_phone)
    MaterialEditText mEdPhone;
    @Bind(R.id.ed_name)
    MaterialEditText mEdName;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_fw)
    TextView tvFw;
    @Bind(R.id.tv_ys)
    TextView tvYs;
    @Bind(R.id.tv_bottom)
    LinearLayout bottomLayout;
    @Bind(R.id.tv_please_input)
    TextView tvPleaseInput;
    /**
     * Last text seen by the phone field's watcher; afterTextChanged reads it to decide the button
     * state.
     */
    private CharSequence phoneText;
    private Context mContext;

    /**
     * Mode from the "type" extra: 1 for sign-up, 2 for forgot password. Any other value leaves the
     * title and view visibility as the layout sets them, and btnSure then does nothing after the
     * phone check.
     */
    private int type = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone_register);
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing, which matches neither mode.
            type = bundle.getInt("type");
            // Sign-up shows the nickname field, its prompt and the bottom layout; forgot password
            // hides all three.
            if (type == 1) {
                mBar.setTitle("注册");
                tvPhone.setText("手机号");
                bottomLayout.setVisibility(View.VISIBLE);
                mEdName.setVisibility(View.VISIBLE);
                tvPleaseInput.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                mBar.setTitle("忘记密码");
                tvPhone.setText("验证手机");
                bottomLayout.setVisibility(View.GONE);
                mEdName.setVisibility(View.GONE);
                tvPleaseInput.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
        setEventBus(true);
        mEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the text that onTextChanged stored. TextWatcher calls onTextChanged before
                // afterTextChanged, so phoneText is already set here. The button is enabled only
                // while the field is non-empty; full number validation waits until btnSure.
                if (phoneText.length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
        dismissLoadingView();
        // Underlines the two link texts that open the terms and privacy pages.
        tvFw.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvYs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initStatistics(this,getClass().getSimpleName());

    }


    @Override
    public int getBaseStatusColor() {
        return getResources().getColor(R.color.login_bg);
    }

    @Override
    @OnClick({R.id.btn_next, R.id.tv_fw, R.id.tv_ys, R.id.layout_left})
    public void onClick(View view) {
        // One handler serves all four clickable views, and the view id picks the action.
        switch (view.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.btn_next:
                btnSure();
                break;
            case R.id.tv_fw:
                // The terms and privacy links open ActWebView with a URL from WebUrl and a page
                // title.
                turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.server, "服务条款"), false);
                break;
            case R.id.tv_ys:
                turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.privacy, "隐私协议"), false);
                break;
        }
    }


    /**
     * 注册
     */
    private void register(final String phone, final String name) {
        CheckPhoneReq req = new CheckPhoneReq();
        req.setPhone(phone);
        // Asks the server whether the number can be registered. Only on success does the flow move
        // to the code screen, carrying the phone, name and type.
        addSubscription(mHttpApi.checkPhone(req), new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2 model) {
                turnToActivity(ActPhoneSure.class, ActPhoneSure.getJumpBundle(phone, name, type), false);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 10000 gets a dialog offering to log in with this number instead, and
                // confirming opens ActLogin. Every other failure code just shows the server
                // message as a toast.
                if (code==10000){
                    new CommonDialog(mContext).setTitle("手机号码已注册").setContent("是否用此手机号直接登录").setRightButton("登录").setConfirmListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... objects) {
                            turnToActivity(ActLogin.class,true);
                        }
                    }).show();
                }else {
                    AppUtil.showToast(msg);
                }


            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * 忘记密码
     */
    private void forgetPwd(final String phone) {
        CheckPhoneReq req = new CheckPhoneReq();
        req.setPhone(phone);
        // Same check as register but against the forgot-password endpoint. Failures only show the
        // message, with no special handling by code.
        addSubscription(mHttpApi.checkPhoneForget(req), new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @Override
            public void onSuccess(CommRes2 model) {
                // No nickname is needed on this path, so an empty string goes in its place.
                turnToActivity(ActPhoneSure.class, ActPhoneSure.getJumpBundle(phone, "",type), true);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * Validation runs in order. The trimmed phone must pass AppUtil.isPhoneNum, then for sign-up
     * the trimmed nickname must be non-empty. For example, a nickname of only spaces trims to ""
     * and gets the field error instead of a request.
     */
    private void btnSure() {
        final String phone = mEdPhone.getText().toString().trim();
        if (!AppUtil.isPhoneNum(phone)) {
            mEdPhone.setError(getString(R.string.please_enter_the_correct_phone_number));
        } else {
            if (type == 1) {
                final String nikename = mEdName.getText().toString().trim();
                if (nikename.equals("")){
                    mEdName.setError("请输入昵称!");
                }else {
                    register(phone, nikename);
                }
            } else if (type == 2) {
                forgetPwd(phone);
            }
        }
    }


    /**
     * Finishes this screen when a CloseGuide event reports isClose() as true; a false event is
     * ignored.
     */
    public void onEventMainThread(CloseGuide closeGuide) {
        if (closeGuide.isClose()) {
            finish();
        }
    }

    /**
     * Builds the extras that onCreate reads; pass 1 for sign-up or 2 for forgot password.
     */
    public static Bundle getJumpBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

}
