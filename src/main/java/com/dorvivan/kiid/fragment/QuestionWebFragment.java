/*
 * Parent Q&A screen that loads the address passed under "_tag" without reading cached content. The
 * IS_MUST argument decides whether the back button is shown: a value of 1 hides it, and any other
 * value shows it. The attached web listener only calls the base implementations, so loading
 * progress and errors produce no visible change here.
 */
package com.dorvivan.kiid.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CustomWebView;

/**
 * 家长问答主页
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
public class QuestionWebFragment extends BaseFragment {

    @Bind(R.id.wv_content)
    CustomWebView mWebView;
    @Bind(R.id.fl_back)
    FrameLayout mFlBack;

    // 1 hides the back button; it stays 0, so the button is shown, when the arguments have no
    // "_tag".
    private int isMust;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_question_web);

        initView();
        initStatistics(null,getClass().getSimpleName());
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle.containsKey("_tag")) {
            //加载地址
            mWebView.getWebView().loadUrl(bundle.getString("_tag"));
            //不加载缓存内容
            mWebView.setReadCache(false);
            // Bundle.getInt returns 0 when "IS_MUST" is absent, so a bundle built without it
            // leaves the back button visible.
            isMust = bundle.getInt("IS_MUST");
            MLog.e("FMweb地址", bundle.getString("_tag"));
        }
        if (isMust == 1){
            mFlBack.setVisibility(View.GONE);
        }else {
            mFlBack.setVisibility(View.VISIBLE);
        }

        //WebView的监听
        mWebView.addCustomWebViewListener(new CustomWebView.SimpleCustomWebViewListener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                super.onPageStarted(url, favicon);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                super.onReceivedError(errorCode, description, failingUrl);
            }

            @Override
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);
            }

            // This override does nothing and does not call super, so nothing runs when a page
            // finishes loading.
            @Override
            public void onPageFinished(String url, boolean isLoadErr) {

            }
        });
    }

    // Pass isMust as 1 to hide the back button on the opened page, for example getJumpBundle(url,
    // 1); any other value keeps it visible.
    public static Bundle getJumpBundle(String url, int isMust) {
        Bundle bundle = new Bundle();
        bundle.putString("_tag", url);
        bundle.putInt("IS_MUST", isMust);
        return bundle;
    }

    @OnClick(R.id.fl_back)
    public void onClick() {
        getActivity().onBackPressed();
    }
}
