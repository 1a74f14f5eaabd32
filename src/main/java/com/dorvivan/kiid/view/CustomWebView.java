/*
 * Hosts a JavaScript-enabled ScrollWebview that fills the frame and passes its page events to
 * every added listener, in the order they were added. The WebViewClient and WebChromeClient set
 * here call their defaults first and then notify. isLoadErr links them: it is cleared when a page
 * starts, set by any error and passed to listeners when the page finishes. Replacing either client
 * on the inner view through getWebView stops these notifications.
 */
package com.dorvivan.kiid.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 包着一个ScrollWebview，把页面的加载进度、开始、出错、结束通知给监听者
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomWebView extends FrameLayout {

    private ScrollWebview mWebView;
    /**
     * Listeners are never removed, and one added twice gets every event twice.
     */
    private List<CustomWebViewListener> mListeners = new ArrayList<>();
    /**
     * 当前页面加载时是否出过错
     */
    private boolean isLoadErr;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new ScrollWebview(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Cleared here so that an error on an earlier page does not mark this one as
                // failed.
                isLoadErr = false;
                for (CustomWebViewListener listener : mListeners) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported error marks the page as failed until the next onPageStarted, even
                // if the page later finishes.
                isLoadErr = true;
                for (CustomWebViewListener listener : mListeners) {
                    listener.onReceivedError(errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (CustomWebViewListener listener : mListeners) {
                    // Passing the flag lets listeners tell a failed load from a good one without
                    // tracking errors themselves.
                    listener.onPageFinished(url, isLoadErr);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                for (CustomWebViewListener listener : mListeners) {
                    // newProgress runs from 0 to 100, as WebChromeClient reports it.
                    listener.onProgressChanged(newProgress);
                }
            }
        });
    }

    public ScrollWebview getWebView() {
        return mWebView;
    }

    /**
     * false时不用缓存，每次都从网络加载
     */
    public void setReadCache(boolean readCache) {
        // LOAD_DEFAULT uses cached copies as far as HTTP cache headers allow; LOAD_NO_CACHE never
        // reads the cache.
        mWebView.getSettings().setCacheMode(readCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    public void addCustomWebViewListener(CustomWebViewListener listener) {
        mListeners.add(listener);
    }

    public interface CustomWebViewListener {
        void onProgressChanged(int newProgress);

        void onPageStarted(String url, Bitmap favicon);

        void onReceivedError(int errorCode, String description, String failingUrl);

        void onPageFinished(String url, boolean isLoadErr);
    }

    /**
     * 只需重写关心的方法
     */
    public static class SimpleCustomWebViewListener implements CustomWebViewListener {
        @Override
        public void onProgressChanged(int newProgress) {
        }

        @Override
        public void onPageStarted(String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(String url, boolean isLoadErr) {
        }
    }
}
