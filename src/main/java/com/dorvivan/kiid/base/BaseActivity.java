/*
 * Gives every screen one frame of title bar, content area and loading or error overlay, plus
 * helpers for requests, events, navigation and dialogs. onCreate builds the frame; a subclass's
 * setContentView then places its layout in the content area, binds ButterKnife and shows the
 * loading overlay, which the screen's request callbacks later hide or turn into the error page.
 * Requests and the EventBus registration end in onDestroy, and page statistics follow onResume and
 * onPause once a page name is set.
 */
package com.dorvivan.kiid.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.retrofit.AppClient;
import com.dorvivan.kiid.retrofit.HttpApi;
import com.dorvivan.kiid.retrofit.HttpFile;
import com.dorvivan.kiid.view.NavigationBar;
import com.dorvivan.kiid.view.ReloadView;
import com.dorvivan.kiid.view.swipeback.SwipeBackModeEnum;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有界面的基类：标题栏mBar在上，界面内容在下，内容上盖着加载页/加载失败页。
 * setContentView后加载页是显示的，界面准备好后调用dismissLoadingView。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 状态栏样式：NO为不处理状态栏，COLOR为把状态栏设成getBaseStatusColor的颜色
     */
    public enum ImmerseModeEnum {
        NO, COLOR
    }

    protected NavigationBar mBar;
    protected HttpApi mHttpApi;
    protected HttpFile mHttpFile;
    /**
     * 界面由Fragment组成时为true，页面统计交给Fragment
     */
    protected boolean isHaveFragment;

    private FrameLayout mFlContent;
    private ReloadView mReloadView;
    private View.OnClickListener mReloadListener;
    private ProgressDialog mWaitingDialog;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Lets setEventBus skip duplicate registration and lets onDestroy unregister only when
     * registered.
     */
    private boolean isEventBus;
    /**
     * Stays null until initStatistics, so page tracking is off for screens that never call it.
     */
    private String mPageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clients are fetched before anything else, so a subclass can use mHttpApi right after
        // super.onCreate.
        mHttpApi = AppClient.getApi();
        mHttpFile = AppClient.getFile();
        // The super version is called directly because this class's overrides insert into
        // mFlContent, which is not found until the next lines.
        super.setContentView(LayoutInflater.from(this).inflate(R.layout.act_base, null));
        mBar = (NavigationBar) findViewById(R.id.base_nav_bar);
        mFlContent = (FrameLayout) findViewById(R.id.base_fl_content);
        mReloadView = (ReloadView) findViewById(R.id.base_reload_view);
        // Runs inside super.onCreate, so overrides of isCustomStatusBar, getBaseStatusColor or
        // getImmersiveModeEnum must not rely on fields the subclass sets later in its own
        // onCreate.
        initStatusBar();
    }

    private void initStatusBar() {
        // Nothing is done for mode NO or before Lollipop, where setStatusBarColor does not exist.
        if (!isImmersiveMode()) {
            return;
        }
        Window window = getWindow();
        if (isCustomStatusBar()) {
            // 界面自己处理状态栏区域，内容从屏幕顶端开始
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The translucent-status flag must be cleared and system-bar backgrounds enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getBaseStatusColor());
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against mFlContent without attaching gives the layout FrameLayout params; the
        // View overload adds it.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, mFlContent, false));
    }

    /**
     * 内容放在标题栏下面、加载页下面，然后绑定ButterKnife并显示加载页
     */
    @Override
    public void setContentView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Index 0 makes the content the first child of mFlContent, so later children draw over it.
        mFlContent.addView(view, 0);
        ButterKnife.bind(this);
        showLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragment-based screens skip page tracking here, but the session-level onResume and
        // onPause calls are made either way.
        if (!isHaveFragment && mPageName != null) {
            MobclickAgent.onPageStart(mPageName);
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isHaveFragment && mPageName != null) {
            MobclickAgent.onPageEnd(mPageName);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request still running, so no callback reaches a destroyed screen.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        if (isEventBus) {
            EventBus.getDefault().unregister(this);
        }
        dismissWaitingDialog();
        // The bound views are not unbound: a screen's own onDestroy runs after this one and may
        // still use them (ActDetailVideo closes its player there).
    }

    /**
     * 请求在io线程执行，结果回到主线程；界面销毁时取消
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // The subscription of the whole chain is kept, so unsubscribing stops both the io work and
        // the main-thread delivery.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * 注册EventBus，界面销毁时注销
     */
    public void setEventBus(boolean isEventBus) {
        // EventBus is called only when the state changes, so repeating the same value has no
        // effect.
        if (isEventBus && !this.isEventBus) {
            EventBus.getDefault().register(this);
        } else if (!isEventBus && this.isEventBus) {
            EventBus.getDefault().unregister(this);
        }
        this.isEventBus = isEventBus;
    }

    public void turnToActivity(Class<?> cls, boolean isFinish) {
        turnToActivity(cls, null, isFinish);
    }

    public void turnToActivity(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // With isFinish the current screen closes right after starting the new one, so back does
        // not return to it.
        if (isFinish) {
            finish();
        }
    }

    public void showWaitingDialog() {
        showWaitingDialog("请稍候...");
    }

    public void showWaitingDialog(String msg) {
        // One dialog is reused per screen and later calls only change its message; touching
        // outside does not close it.
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(this);
            mWaitingDialog.setCanceledOnTouchOutside(false);
        }
        mWaitingDialog.setMessage(msg);
        mWaitingDialog.show();
    }

    public void dismissWaitingDialog() {
        // The checks let this run from onDestroy and from callbacks whether or not the dialog was
        // ever shown.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
        }
    }

    public void showLoadingView() {
        mReloadView.showLoad();
    }

    public void showLoadErrorView() {
        mReloadView.showError();
    }

    public void dismissLoadingView() {
        mReloadView.hideAll();
    }

    /**
     * 用界面自己的加载页代替标题栏下面的加载页
     */
    public void setReloadView(ReloadView reloadView) {
        // The frame's overlay is hidden for good and the current retry listener carries over, so
        // setClickRelodListener may be called before or after this.
        mReloadView.hideAll();
        mReloadView = reloadView;
        mReloadView.setReloadListener(mReloadListener);
    }

    /**
     * 点击加载失败页时调用
     */
    public void setClickRelodListener(View.OnClickListener listener) {
        mReloadListener = listener;
        mReloadView.setReloadListener(listener);
    }

    /**
     * 页面统计
     */
    public void initStatistics(Context context, String pageName) {
        mPageName = pageName;
    }

    /**
     * Empty, so choosing a swipe mode changes nothing in this class.
     */
    public void setSwipeMode(SwipeBackModeEnum mode) {
    }

    /**
     * 返回true时不能右滑返回
     */
    protected boolean isNotSwipe() {
        return false;
    }

    /**
     * 返回true时界面自己处理状态栏区域（内容画到状态栏下面）
     */
    protected boolean isCustomStatusBar() {
        return false;
    }

    /**
     * 状态栏颜色，默认和标题栏一样
     */
    public int getBaseStatusColor() {
        return Color.parseColor("#13D1A8");
    }

    protected ImmerseModeEnum getImmersiveModeEnum() {
        return ImmerseModeEnum.COLOR;
    }

    public boolean isImmersiveMode() {
        return getImmersiveModeEnum() != ImmerseModeEnum.NO && isCanShowStatusBar();
    }

    /**
     * 能否设置状态栏颜色（5.0以上）
     */
    public boolean isCanShowStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    @OnClick(R.id.layout_left)
    public void onClick(View v) {
        // Only the left title-bar button is handled; other ids passed here through super are
        // ignored.
        switch (v.getId()) {
            case R.id.layout_left:
                finish();
                break;
        }
    }
}
