/*
 * Account screen: it shows the stored phone number, opens the password or phone change screens,
 * and logs out. On a confirmed logout it blanks the stored token and phone, resets the info flag,
 * posts an ExitBean on EventBus and moves to the login screen. The screen also closes when a
 * CloseAccout event with isClose true is delivered.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.login.ActLogin;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.CloseAccout;
import com.dorvivan.kiid.eventbus.ExitBean;
import com.dorvivan.kiid.util.AppSharedUtil;

import de.greenrobot.event.EventBus;

public class ActAccount extends BaseActivity {

    @Bind(R.id.tv_phone_num)
    TextView mTvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account);
        mBar.setTitle("账号管理");
        mTvPhone.setText("手机号 " +AppSharedUtil.getPhone());
        setEventBus(true);
        dismissLoadingView();
    }

    @OnClick({R.id.ll_pwd, R.id.ll_phone,R.id.btn_exit,R.id.layout_left})
    @Override
    public void onClick(View v) {

        // The ids match the OnClick list above; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_pwd:
                turnToActivity(ActChangePwd.class,false);
                break;
            case R.id.ll_phone:
                turnToActivity(ActChangePhone.class,false);
                break;
            case R.id.btn_exit:
                showExitDialog();
                break;
            case R.id.layout_left:
                finish();
                break;

        }
    }

    private void showExitDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提醒")
                .content("真的要退出吗？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The stored values are overwritten with an empty string and 0, not
                        // removed.
                        AppSharedUtil.saveString("token","");
                        AppSharedUtil.saveString("phone","");
                        AppSharedUtil.saveInt("finish_info",0);
                        // Posted before leaving so other EventBus subscribers can react to the
                        // logout.
                        EventBus.getDefault().post(new ExitBean(true));
                        turnToActivity(ActLogin.class,true);

                    }
                }).show();
    }

    /**
     * Follows greenrobot EventBus naming, so while this activity is registered, each posted
     * CloseAccout is delivered here on the main thread; only isClose true finishes the screen.
     */
    public void onEventMainThread(CloseAccout tag) {
        if(tag.isClose()){
            finish();
        }
    }


}
