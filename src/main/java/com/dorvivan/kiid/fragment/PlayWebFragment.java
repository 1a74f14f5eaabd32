/*
 * Shows a web page for audio content, with the address taken from the "_tag" argument that
 * getJumpBundle writes. The listener shows the loading view when a page starts, swaps to the error
 * view on failure and hides the loading view when it finishes. On chapter pages it also starts
 * every video. The retry listener reloads the page, and on 5.0 and later the back button is moved
 * down by the status bar height.
 */
package com.dorvivan.kiid.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CustomWebView;

/**
 * 音频web详情模块
 *
 */

public class PlayWebFragment extends BaseFragment {

    @Bind(R.id.wv_content)
    CustomWebView mWebView;
    @Bind(R.id.fl_back)
    FrameLayout mFlBack;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_play_web);

        initView();
        initStatistics(null,getClass().getSimpleName());
    }

    private void initView() {
        // Expects arguments to have been set, normally from getJumpBundle; without "_tag" no page
        // is loaded, but the listeners are still installed.
        Bundle bundle = getArguments();
        if (bundle.containsKey("_tag")) {
            //加载地址
            mWebView.getWebView().loadUrl(bundle.getString("_tag"));
            //不加载缓存内容
            mWebView.setReadCache(false);
            // Logs the address through MLog at error level.
            MLog.e("FMweb地址", bundle.getString("_tag"));

        }

        //WebView的监听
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
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);
            }
            @Override
            public void onPageFinished(String url, boolean isLoadErr) {
                dismissLoadingView();
                // Only for URLs containing "chapter": once loading ends, JavaScript is injected
                // that calls play() on each video element on the page. It is posted to the view's
                // queue so it runs after the current callback returns.
                if (url.contains("chapter")) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.getWebView().loadUrl("javascript:(function() { " +
                                    "var videos = document.getElementsByTagName('video'); " +
                                    "for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                        }
                    });
                }
            }
        });
        /**
         * 设置加载失败页面的重新加载监听事件
         */
        setClickRelodListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // reload() repeats the current page request, so it retries the address that
                // failed.
                mWebView.getWebView().reload();
            }
        });

        // 如果系统>=5.0 返回按钮下移状态栏高度
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mFlBack.getLayoutParams();
            // setMargins replaces the top margin rather than adding to it. For example, with a
            // 24px status bar the top margin becomes 24 no matter what the layout set, while the
            // other three margins are kept.
            lp.setMargins(lp.leftMargin, AppUtil.getStatusBarHeight(getActivity()), lp.rightMargin, lp.bottomMargin);
        }
    }

    public static Bundle getJumpBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("_tag", url);
        return bundle;
    }


    @OnClick(R.id.fl_back)
    public void onClick() {
        getActivity().onBackPressed();
    }
}
