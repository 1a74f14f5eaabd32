/*
 * Signs a user in with phone number and password, then routes them by how far their registration
 * has got. The phone field's watcher enables the next button only while it holds text. A tap on
 * next checks both fields and posts the login; on success it saves phone, token and baby id. It
 * then opens the home screen, the baby info form or the baby quiz, according to the server's
 * integrity value.
 */
package com.dorvivan.kiid.act.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.CloseGuide;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.login.LoginBean;
import com.dorvivan.kiid.mvp.model.login.LoginReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.view.EyesEditText;

import de.greenrobot.event.EventBus;

public class ActLogin extends BaseActivity {
    @Bind(R.id.ed_phone)
    MaterialEditText mEdPhone;
    @Bind(R.id.et_eye_password)
    EyesEditText mEyePass;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Last text seen by onTextChanged, read right after by afterTextChanged.
     */
    private CharSequence phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改标题
        mBar.setTitle("登录");
        setContentView(R.layout.act_phone_login);
        dismissLoadingView();
        mEdPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneText = s;

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button; the number's format is checked only on
                // tap, in btnSure.
                if (phoneText.length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });
        initStatistics(this, getClass().getSimpleName());

    }

    @Override
    public int getBaseStatusColor() {
        //修改状态栏颜色
        return getResources().getColor(R.color.login_bg);
    }


    @Override
    @OnClick({R.id.btn_next, R.id.tv_forget_pass, R.id.layout_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                btnSure();

                break;
            case R.id.tv_forget_pass:   //忘记密码
                turnToActivity(ActPhone.class, ActPhone.getJumpBundle(2), false);
                break;
            case R.id.layout_left:
                finish();
                break;
            default:
                break;
        }

    }

    //提交手机和密码
    private void btnSure() {
        // Checks stop at the first error: phone format, then empty password, then password length.
        final String phone = mEdPhone.getText().toString().trim();
        if (!AppUtil.isPhoneNum(phone)) {
            mEdPhone.setError(getString(R.string.please_enter_the_correct_phone_number));
            return;
        }
        String pass = mEyePass.getPassWord();
        if (TextUtils.isEmpty(pass)) {
            mEyePass.setError(getString(R.string.please_enter_your_password));
        } else {

            // Length must be 6 to 20 inclusive: 5 characters are rejected, 6 and 20 pass, 21 are
            // rejected.
            if (pass.length() < 6 || pass.length() > 20) {
                mEyePass.setError(getString(R.string.please_enter_the_correct_password_format));
            } else {
                LoginReq req = new LoginReq();
                req.setPhone(phone);
                req.setPwd(pass);

                // The waiting dialog is dismissed in both onSuccess and onFailure.
                showWaitingDialog("正在登录");
                addSubscription(mHttpApi.submitLogin(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<LoginBean>>() {
                    @Override
                    public void onSuccess(CommRes2<LoginBean> model) {
                        dismissWaitingDialog();
                        AppSharedUtil.saveString("phone", phone);
                        AppSharedUtil.saveString("token", model.getData().getToken());

                        // ActBabyInfo2 reads this stored babyId whenever it is opened with
                        // isCenter false.
                        AppSharedUtil.saveInt("babyId", model.getData().getBabyId());
                        /**
                         登录完成后，根据接口返回的 integrity(用户填写信息的完成度)字段 完善相关信息
                         */
                        EventBus.getDefault().post(new CloseGuide(true));
                        // "registerBabyTest" leads to ActHome with finish_info 3, "register" to
                        // ActBabyInfo1 with 1, and any other value to ActBabyInfo2 with 2.
                        if (model.getData().getIntegrity().equals("registerBabyTest")) {
                            //已完成所有资料
                            turnToActivity(ActHome.class, true);
                            AppSharedUtil.saveInt("finish_info", 3);
                        } else if (model.getData().getIntegrity().equals("register")) {
                            //未填写宝宝信息
                            turnToActivity(ActBabyInfo1.class, ActBabyInfo1.getJumpBundle(false), true);
                            AppSharedUtil.saveInt("finish_info", 1);

                        } else {
                            //未完成测评
                            turnToActivity(ActBabyInfo2.class, true);
                            AppSharedUtil.saveInt("finish_info", 2);

                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dismissWaitingDialog();
                        // The typed phone and password stay in place, so the user can tap next
                        // again.
                        AppUtil.showToast(msg);
                    }

                    @Override
                    public void onAgain() {

                    }
                }));

            }

        }
    }

}
