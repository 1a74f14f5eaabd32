/*
 * Gives every fragment a root FrameLayout holding a reload overlay, plus helpers for requests,
 * navigation, status-bar spacing and page statistics. onCreateView returns that root; the subclass
 * later adds its layout beneath the overlay with setContentView, which binds ButterKnife to that
 * layout until onDestroyView unbinds it. Requests are cancelled only in onDestroy, and page
 * tracking follows onResume and onPause once a name is set.
 */
package com.dorvivan.kiid.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dorvivan.kiid.retrofit.AppClient;
import com.dorvivan.kiid.retrofit.HttpApi;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.view.ReloadView;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有Fragment的基类。onCreateView返回一个空的容器，子类在onViewCreated里setContentView。
 * 容器里内容上盖着加载页，开始时不显示。
 */
public class BaseFragment extends Fragment {

    protected HttpApi mHttpApi;

    private FrameLayout mRootView;
    private ReloadView mReloadView;
    private View.OnClickListener mReloadListener;
    private CompositeSubscription mCompositeSubscription;
    private String mPageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, so the client exists before any view is built.
        mHttpApi = AppClient.getApi();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new root and overlay are built on every onCreateView, so a fragment whose view is
        // rebuilt must call setContentView again.
        mRootView = new FrameLayout(getActivity());
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mReloadView = new ReloadView(getActivity());
        mRootView.addView(mReloadView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mRootView;
    }

    protected void setContentView(int layoutResID) {
        // Needs mRootView, so call it only after onCreateView; inflating against the root without
        // attaching gives the layout FrameLayout params.
        setContentView(LayoutInflater.from(getActivity()).inflate(layoutResID, mRootView, false));
    }

    /**
     * 内容放在加载页下面，然后绑定ButterKnife
     */
    protected void setContentView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Index 0 keeps the overlay, added in onCreateView, drawn above the content.
        mRootView.addView(view, 0);
        // Binding to the content view finds only views inside that layout, and unlike BaseActivity
        // no loading overlay is shown here.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page is tracked; the session-level calls are left to the hosting activity.
        if (mPageName != null) {
            MobclickAgent.onPageStart(mPageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageName != null) {
            MobclickAgent.onPageEnd(mPageName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields when the view goes, while the fragment itself may live on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests outlive onDestroyView and are cancelled only here.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 请求在io线程执行，结果回到主线程；Fragment销毁时取消
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void turnToActivity(Class<?> cls, boolean isFinish) {
        turnToActivity(cls, null, isFinish);
    }

    public void turnToActivity(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            // getActivity() is finished, so with isFinish the whole hosting activity closes.
            getActivity().finish();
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
     * 用Fragment自己的加载页代替容器里的加载页
     */
    public void setReloadView(ReloadView reloadView) {
        // The container's overlay is hidden for good and the current retry listener carries over
        // to the replacement.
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
     * 把占位View的高度设成状态栏高度，内容画到状态栏下面时用；5.0以下隐藏
     */
    public void setStatusBar(View view) {
        // Only the height of the existing layout params is changed, so the placeholder must
        // already have params; on older versions it is taken out of the layout with GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = AppUtil.getStatusBarHeight(getActivity());
            view.setLayoutParams(params);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 页面统计，context不用
     */
    public void initStatistics(Context context, String pageName) {
        mPageName = pageName;
    }

    /**
     * 返回键交给Fragment处理时返回true
     */
    public boolean onBackPressed() {
        // Returns false by default, so the fragment does not take the back press.
        return false;
    }

    /**
     * 课程变化时由ActHome调用
     */
    public void onCourseChange() {
    }
}
