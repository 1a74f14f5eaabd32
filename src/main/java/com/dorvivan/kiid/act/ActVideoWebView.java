/*
 * Shows a web page, typically a video, whose URL comes from the "_obj" extra, with an optional
 * title from "_tag"; getJumpBundle builds both extras. Callbacks from CustomWebView drive the
 * loading and error views, and the reload view reloads the page. On pages whose URL contains
 * "chapter", injected JavaScript starts every video element on the page. Both the system back key
 * and the back button finish the activity.
 */
package com.dorvivan.kiid.act;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CustomWebView;
import com.dorvivan.kiid.view.ReloadView;
import com.dorvivan.kiid.view.swipeback.SwipeBackModeEnum;

/**
 * 描述：视频播放的WebView页
 */

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
public class ActVideoWebView extends BaseActivity {
    @Bind(R.id.wv_content)
    CustomWebView mWebView;
    @Bind(R.id.load_own_view)
    ReloadView mLoadOwnView;
    @Bind(R.id.fl_back)
    FrameLayout mFlBack;
    // True when the caller supplied a title, so the page's own title never replaces it.
    private boolean isUseOwnTitle;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_play_web);
        mBar.setVisibility(View.GONE);
        initViews();
        setReloadView(mLoadOwnView);
        initStatistics(this, getClass().getSimpleName());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        // In immersive mode the back button is moved down by the status bar height so the status
        // bar does not cover it.
        if (isImmersiveMode()) {
            ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams)
                    mFlBack.getLayoutParams();
            para.setMargins(para.leftMargin, AppUtil.getStatusBarHeight(this), para.rightMargin,
                    para.bottomMargin);
        }
        setSwipeMode(SwipeBackModeEnum.LEFT);
        // setStatusBarColor needs API 21 (Lollipop), which is why the Lollipop annotations are on
        // these methods.
        if (isCanShowStatusBar()) getWindow().setStatusBarColor(
                Color.TRANSPARENT);
        mWebView.setReadCache(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default "" makes a missing title behave like the empty title stored by
            // getJumpBundle(url), so the page title is used in both cases.
            String title = bundle.getString("_tag", "");
            String url = bundle.getString("_obj");
            if (!TextUtils.isEmpty(title)) {
                mBar.setTitle(title);
                isUseOwnTitle = true;
            }
            // With an empty or missing URL nothing is loaded.
            if (!TextUtils.isEmpty(url)) {
                MLog.e("weburl", url);
                mWebView.getWebView().loadUrl(url);
            }
        }
        mWebView.addCustomWebViewListener(new CustomWebView.SimpleCustomWebViewListener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                super.onPageStarted(url, favicon);
                showLoadingView();
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                super.onReceivedError(errorCode, description, failingUrl);
                showLoadErrorView();
            }

            @Override
            public void onPageFinished(String url, boolean isLoadErr) {
                String title = mWebView.getWebView().getTitle();
                if (!isUseOwnTitle) mBar.setTitle(title);
                // Only URLs containing "chapter" get the script. Posting it to the view's queue
                // runs it after the current work, and it calls play() on every video element.
                if (url.contains("chapter")) {
                    Log.e("koen", "javascript");
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.getWebView().loadUrl("javascript:(function() { " +
                                    "var videos = document.getElementsByTagName('video'); " +
                                    "for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                        }
                    });
                }
                dismissLoadingView();
            }
        });
        // The reload view reloads the current page rather than loading the original URL again.
        setClickRelodListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWebView.getWebView().reload();
            }
        });
    }

    @Override
    public int getBaseStatusColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {

        // Back finishes the activity directly without calling super, so the base class's back
        // handling is skipped.
        finish();
    }

    @Override
    @OnClick(R.id.fl_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }

    // Stores an empty title, so the page's own title is shown once loading finishes.
    public static Bundle getJumpBundle(String url) {
        return getJumpBundle(url, "");
    }

    public static Bundle getJumpBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("_obj", url);
        bundle.putString("_tag", title);
        return bundle;
    }
}
