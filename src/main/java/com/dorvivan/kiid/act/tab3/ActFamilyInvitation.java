/*
 * Lets a user complete an activation from an invitation: the screen is opened with an invitation
 * code in its extras, and the user enters a phone number, a verification code and a password. The
 * confirm button checks these in turn and sends an activation request. getJumpBundle builds the
 * extras that onCreate reads, so both must use the same key. onClick is the single entry point for
 * the confirm, code and back views, and a successful request returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.tab3.ActivationRegiterReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppCoreEncryptionUtil;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;

import rx.Subscriber;

public class ActFamilyInvitation extends BaseActivity {

    @Bind(R.id.ed_code)
    MaterialEditText mEdCode;
    @Bind(R.id.ed_phone)
    MaterialEditText mEdPhone;
    @Bind(R.id.btn_code)
    Button mBtnCode;
    @Bind(R.id.ed_pass)
    MaterialEditText mEdPass;
    /**
     * Invitation code taken from the launch extras and sent as the request's userShip; it stays
     * null if a non-null bundle lacks that key.
     */
    private String userShip;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_invitation_sure);
        mBar.setTitle(R.string.member_invitation);
        Bundle extras = getIntent().getExtras();
        // finish() does not end onCreate, so with no extras the loading view is still dismissed
        // and statistics are still recorded before the screen closes.
        if (extras != null)
            userShip = extras.getString("invitationCode");
        else
            finish();
        dismissLoadingView();
        initStatistics(this, this.getClass().getSimpleName());

    }


    private void downTime() {
        AppUtil.countdownCode(60).subscribe(new Subscriber<Integer>() {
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


    @OnClick({R.id.btn_sure, R.id.btn_code, R.id.layout_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                btnSure();
                break;
            case R.id.btn_code:
                getCode();
                break;
            case R.id.layout_left:
                finish();
                break;
        }
    }

    private void getCode() {
        String phone = mEdPhone.getText().toString().trim();
        if (!AppUtil.isPhoneNum(phone)) {
            mEdPhone.setError(getString(R.string.please_enter_the_correct_phone_number));
        }
    }

    /**
     * Checks the phone, then the code, then the password, and stops at the first failure, so each
     * tap shows at most one field error; the request is sent only when all three pass.
     */
    private void btnSure() {
        String phone = mEdPhone.getText().toString().trim();
        if (!AppUtil.isPhoneNum(phone)) {
            mEdPhone.setError(getString(R.string.please_enter_the_correct_phone_number));
        } else {
            String code = mEdCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                mEdCode.setError(getString(R.string.please_enter_verification_code));
            } else {
                String pass = mEdPass.getText().toString().trim();
                // Length is checked after trimming, so a password typed as " abc12 " counts as 5
                // characters and is rejected; 6 to 20 characters inclusive are accepted.
                if (pass.length() < 6 || pass.length() > 20) {
                    mEdPass.setError(getString(R.string.please_enter_the_correct_password_format));
                } else {
                    ActivationRegiterReq regiterReq = new ActivationRegiterReq();
                    regiterReq.setLoginName(phone);
                    // The request carries the MD5 of the trimmed password, not the typed text.
                    regiterReq.setPassword(AppCoreEncryptionUtil.md5(pass));
                    regiterReq.setCheckCode(code);
                    // familyId is read from shared preferences, so it must have been stored
                    // earlier under that key.
                    regiterReq.setFamilyId(AppSharedUtil.getInt("familyId"));
                    regiterReq.setUserShip(userShip);
                    addSubscription(mHttpApi.ActivationRegiter(regiterReq),
                            new SubscriberCallBack<CommRes>(new ApiCallback<CommRes>() {
                                @Override
                                public void onSuccess(CommRes model) {
                                    AppUtil.showToast("激活成功");
                                    // RESULT_OK tells the launching screen that the activation
                                    // went through before this one closes.
                                    setResult(RESULT_OK);
                                    finish();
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
            }
        }
    }

    /**
     * Builds the extras for starting this screen; the key must match the one onCreate reads.
     */
    public static Bundle getJumpBundle(String invitationCode) {
        Bundle bundle = new Bundle();
        bundle.putString("invitationCode", invitationCode);
        return bundle;
    }
}
