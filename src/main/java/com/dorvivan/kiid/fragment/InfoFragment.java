/*
 * Shows a web page in a CustomWebView after calling setReadCache(false) on it. The URL may arrive
 * before or after the view exists. setUrl always stores the URL and loads it at once only if
 * mWebView is already bound. onViewCreated then loads any URL stored earlier.
 */
package com.dorvivan.kiid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.view.CustomWebView;

/**
 * 课程介绍：显示setUrl给的网页。setUrl可能在界面建好之前调用，那时等界面建好再加载。
 */
public class InfoFragment extends BaseFragment {

    @Bind(R.id.wv_info)
    CustomWebView mWebView;
    private String mUrl;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_info);
        mWebView.setReadCache(false);
        if (mUrl != null) {
            mWebView.getWebView().loadUrl(mUrl);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
        if (mWebView != null) {
            mWebView.getWebView().loadUrl(url);
        }
    }
}
