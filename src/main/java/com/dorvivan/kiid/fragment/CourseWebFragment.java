/*
 * Hosts a single web page whose URL and optional title come from the fragment arguments built by
 * getJumpBundle. Once the view is created, initView loads the URL and wires the page callbacks to
 * the loading and error views. It also sets up a reload action and the back button, then applies
 * the title and status bar. After a page whose URL contains chapter finishes loading, injected
 * script starts every video element on it.
 */
package com.dorvivan.kiid.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CustomWebView;
import com.dorvivan.kiid.view.NavigationBar;

public class CourseWebFragment extends BaseFragment {

    @Bind(R.id.wv_content)
    CustomWebView mWebView;
    @Bind(R.id.nb_bar)
    NavigationBar mNbBar;
    @Bind(R.id.view_statusBarView)
    View mViewStatusBarView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_course_web);
        initView();
        initStatistics(null, getClass().getSimpleName());
    }

    private void initView() {
        // Arguments must be set, because getArguments() is dereferenced without a null check.
        // Without a _tag key no page is loaded, but the listeners are still attached.
        Bundle bundle = getArguments();
        if (bundle.containsKey("_tag")) {
            mWebView.getWebView().loadUrl(bundle.getString("_tag"));
            mWebView.setReadCache(false);
            MLog.e("FMweb地址", bundle.getString("_tag"));
        }
        mWebView.addCustomWebViewListener(new CustomWebView.SimpleCustomWebViewListener() {

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                super.onPageStarted(url, favicon);
                // Each page start shows the loading view, and onPageFinished hides it again.
                showLoadingView();
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                super.onReceivedError(errorCode, description, failingUrl);
                // An error swaps in the error view, from which the reload action below retries.
                showLoadErrorView();
            }

            @Override
            public void onProgressChanged(int process) {
                super.onProgressChanged(process);
            }

            @Override
            public void onPageFinished(String url, boolean isLoadErr) {
                dismissLoadingView();
                if (url.contains("chapter")) {
                    // Posting defers the script until after this callback returns, running it
                    // later on the view's thread.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {

                            // The script loops over every video element in the finished page and
                            // calls play on each.
                            mWebView.getWebView().loadUrl("javascript:(function() { " +
                                    "var videos = document.getElementsByTagName('video'); "
                                    + "for(var i=0;i<videos.length;i++){videos[i].play();}"
                                    + "})()");
                        }
                    });
                }
            }
        });
        setClickRelodListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reloads the page currently shown, which may differ from the _tag URL after
                // navigation.
                mWebView.getWebView().reload();

            }
        });
        mNbBar.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Steps back through the web history first, and leaves through the activity's back
                // handling only when there is no history left.
                if (mWebView.getWebView().canGoBack()) {
                    mWebView.getWebView().goBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        // The title is optional; the one-argument getJumpBundle omits it, and then setTitle is not
        // called.
        if (bundle.containsKey("title")){
            mNbBar.setTitle(bundle.getString("title"));
        }
        setStatusBar(mViewStatusBarView);
    }

    public static Bundle getJumpBundle(String url) {
        Bundle bundle = new Bundle();
        // initView reads this _tag key as the URL to load.
        bundle.putString("_tag", url);
        return bundle;
    }

    public static Bundle getJumpBundle(String url,String title) {
        Bundle bundle = new Bundle();
        bundle.putString("_tag", url);
        bundle.putString("title", title);
        return bundle;
    }

}
