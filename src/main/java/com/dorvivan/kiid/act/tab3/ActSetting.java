/*
 * Settings screen that shows the app version and the space used by the course directory, and
 * routes each tapped row to its page or to cache cleanup. Taps from the binder reach onClick,
 * which first passes them to BaseActivity. onClick then opens the suggestion, about-us or account
 * page, or calls deleteCache(1). deleteCache asks for confirmation in a dialog, then clears the
 * course path through GlideCatchUtil and refreshes the size label. The activity turns on the event
 * bus and closes itself when a logout ExitBean arrives.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.ExitBean;
import com.dorvivan.kiid.global.Constants;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.GlideCatchUtil;

import java.io.File;

/**
 * 设置界面
 */
public class ActSetting extends BaseActivity {
    @Bind(R.id.tv_course_size)
    TextView mTvCourseSize;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        mContext = this;
        mBar.setTitle(R.string.settings);
        mTvVersion.setText("V"+ AppUtil.getAppVer(this));
        initCache();
        setEventBus(true);
        dismissLoadingView();
    }

    /**
     * The size text comes from GlideCatchUtil measuring the course directory; the same call is
     * repeated after cleanup so the label shows the new size.
     */
    private void initCache() {
        File courseDir = new File(Constants.APP_UPZIP_COURSE_PATH);
        mTvCourseSize.setText("已使用"+ GlideCatchUtil.getInstance().getCacheSize(courseDir));
    }
    @Override
    @OnClick({R.id.layout_left,R.id.ll_suggest,R.id.ll_course_cache,R.id.ll_about_us,R.id.ll_account})
    public void onClick(View v) {
        // BaseActivity's onClick runs for every tap before the switch handles the ids bound here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
            case R.id.ll_suggest:
                turnToActivity(ActSuggest.class, false);
                break;
            case R.id.ll_course_cache:
                deleteCache(1);
                break;
            case R.id.ll_about_us:
                // The about-us page opens in ActWebView with a bundle built from its URL and
                // title.
                turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.aboutus,"关于我们"), false);
                break;
            case R.id.ll_account:
                turnToActivity(ActAccount.class, false);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only a logout ExitBean closes this screen; it can arrive because setEventBus(true) is called
     * in onCreate.
     */
    public void onEventMainThread(ExitBean bean) {
        if(bean.isLoginOut()){
            finish();
        }
    }
    /**
     * 删除缓存
     *
     * @param type 1:课程缓存，其他：图片缓存
     */
    private void deleteCache(final int type) {
        String content;
        if (type == 1) {
            content = "确定清除缓存？";
        } else {
            content = "确定清除缓存？";
        }
        // Only the positive button has a callback, so cancelling or dismissing the dialog leaves
        // the cache untouched.
        new MaterialDialog.Builder(this)
                .title("温馨提醒")
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Type 1 clears the course path and recounts its size for the label; any
                        // other type clears the image cache and leaves the label as is. Both run
                        // inside the dialog callback between showing and dismissing the waiting
                        // dialog.
                        if (type == 1) {//课程缓存
                            showWaitingDialog();
                            GlideCatchUtil.getInstance().cleanCatchDisk(Constants.APP_UPZIP_COURSE_PATH);
                            File courseDir = new File(Constants.APP_UPZIP_COURSE_PATH);
                            mTvCourseSize.setText("已使用"+ GlideCatchUtil.getInstance().getCacheSize(courseDir));
                            AppUtil.showToast("清除完成");
                            dismissWaitingDialog();
                        } else {//图片缓存
                            showWaitingDialog();
                            GlideCatchUtil.getInstance().cleanCatchDisk();
                            AppUtil.showToast("清除完成");
                            dismissWaitingDialog();
                        }
                    }
                })
                .show();
    }
}
