/*
 * Shows a web page in a CustomWebView, taking its URL, title and an optional collect button from
 * the launching intent's extras, which the static getJumpBundle methods build. While the page
 * loads, progress goes to the number progress bar. When it finishes, the page title replaces the
 * bar title unless one was passed in, and pages whose URL contains "chapter" get a script that
 * starts every video. The collect button flips isCollect at once and calls the add or delete API;
 * the icon changes only on success. Back, by key or by the left bar button, walks the WebView
 * history before closing.
 */
package com.dorvivan.kiid.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.Bind;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.RefreshBean;
import com.dorvivan.kiid.eventbus.WebBean;
import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.tab3.DelCollectionReq;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CustomWebView;
import com.dorvivan.kiid.view.swipeback.SwipeBackModeEnum;

import de.greenrobot.event.EventBus;

@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
public class ActWebView extends BaseActivity {
    @Bind(R.id.number_progress_bar)
    NumberProgressBar mNumberProgressBar;
    @Bind(R.id.wv_content)
    CustomWebView mWebView;

    // Set once a non-empty title arrives in the extras, so onPageFinished does not overwrite it
    // with the page's own title.
    private boolean isUseOwnTitle;
    // Overwritten in initViews from the "right" extra, defaulting to "normal", whenever extras
    // exist, and only "collect" adds the right button. For example, a bundle from the two-argument
    // getJumpBundle has no "right" key, so that page gets no collect button.
    private String rightTag = "collect";

    // Holds the collect state: the right-button handler flips it before the request is sent, and
    // each failure callback restores it.
    boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        initViews();
        dismissLoadingView();
    }

    protected void initViews() {
        // 设置右滑返回
        setSwipeMode(SwipeBackModeEnum.LEFT);
        mWebView.setReadCache(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("_tag", "");
            Log.e("jdoe", "setTitle title=" + title);
            String url = bundle.getString("_obj");
            rightTag = bundle.getString("right", "normal");
            isCollect = bundle.getBoolean("collect", false);
            // Is -1 when the extras carry no id, and that value is what the add and delete calls
            // then send.
            int id = bundle.getInt("id", -1);
            if (!TextUtils.isEmpty(title)) {
                Log.e("jdoe", "setTitle title=" + title);
                mBar.setTitle(title);
                isUseOwnTitle = true;
            }
            if (!TextUtils.isEmpty(url)) {
                MLog.e("weburl", url);
                mWebView.getWebView().loadUrl(url);
            }
            switch (rightTag) {
                case "collect":
                    initCollect(isCollect);
                    mBar.setRightClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The flag flips first, and the icon waits for the server's answer in
                            // onSuccess.
                            if (isCollect) {
                                isCollect = false;
                                deleCollect(id);
                            } else {
                                isCollect = true;
                                addCollect(id);
                            }
                        }
                    });

                    break;
            }

        }
        mWebView.addCustomWebViewListener(new CustomWebView.SimpleCustomWebViewListener() {

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                mNumberProgressBar.setProgress(newProgress);
            }

            @Override
            public void onPageFinished(String url, boolean isLoadErr) {
                // Only this line changes the bar's visibility, so after the first page finishes,
                // later in-page loads show no progress bar.
                mNumberProgressBar.setVisibility(View.GONE);
                String title = mWebView.getWebView().getTitle();
                if (!isUseOwnTitle) {
                    mBar.setTitle(title);
                }
                // Posted to the view's queue so the script loads after this callback returns; it
                // calls play() on each video element in the page.
                if (url.contains("chapter")) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.getWebView().loadUrl(
                                    "javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
                        }
                    });
                }
            }
        });
        // Exposes a course instance to page scripts under the name "course", so a script call to
        // course.getId(value) reaches the method below.
        mWebView.getWebView().addJavascriptInterface(new course(), "course");
    }

    private void initCollect(boolean collected) {
        if (collected) {
            mBar.setRightImage(R.drawable.ic_collected);
        } else {
            mBar.setRightImage(R.drawable.ic_not_collect);
        }
    }

    private void addCollect(final int id) {
        DelCollectionReq req = new DelCollectionReq();
        req.setToken(AppSharedUtil.getToken());
        req.setArticleId(id);
        this.addSubscription(mHttpApi.addCollect(req), new SubscriberCallBack<>(new ApiCallback<CommRes>() {
            @Override
            public void onSuccess(CommRes model) {
                // The icon changes only after the server accepts, and RefreshBean(true) tells
                // EventBus subscribers to reload.
                mBar.setRightImage(R.drawable.ic_collected);
                EventBus.getDefault().post(new RefreshBean(true));
            }

            @Override
            public void onFailure(int code, String msg) {
                // The flag goes back to what the icon and the server still show.
                isCollect = false;
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                // Sends the same request again, with the same id, when the callback asks for a
                // retry.
                addCollect(id);
            }
        }));
    }


    private void deleCollect(final int id) {
        DelCollectionReq req = new DelCollectionReq();
        req.setToken(AppSharedUtil.getToken());
        req.setArticleId(id);
        this.addSubscription(mHttpApi.delCollect(req), new SubscriberCallBack<>(new ApiCallback<CommRes>() {
            @Override
            public void onSuccess(CommRes model) {
                mBar.setRightImage(R.drawable.ic_not_collect);
                EventBus.getDefault().post(new RefreshBean(true));
            }

            @Override
            public void onFailure(int code, String msg) {
                // Puts the flag back to collected, which still matches the icon because the icon
                // was never changed.
                isCollect = true;
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                deleCollect(id);
            }
        }));
    }

    /**
     * 回退操作
     */
    private void back() {
        // Checks the inner WebView for null before asking its history; with no earlier page, the
        // activity closes.
        if (mWebView.getWebView() != null && mWebView.getWebView().canGoBack()) {
            mWebView.getWebView().goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same rule as the bar's left button.
        back();
    }

    @Override
    @OnClick(R.id.layout_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                back();
                break;
        }
    }

    public static Bundle getJumpBundle(String url) {
        // An empty title leaves the page's own title to be shown once loading finishes.
        return getJumpBundle(url, "");
    }

    public static Bundle getJumpBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("_obj", url);
        bundle.putString("_tag", title);
        return bundle;
    }


    // Only this overload sets "right", "collect" and "id". Pass "collect" as right to get the
    // collect button, with collect giving its starting state.
    public static Bundle getJumpBundle(String url, String title, String right, boolean collect, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("_obj", url);
        bundle.putString("_tag", title);
        bundle.putString("right", right);
        bundle.putBoolean("collect", collect);
        bundle.putInt("id", id);
        return bundle;
    }

    // Bridge object for page scripts; methods marked JavascriptInterface are called on a WebView
    // background thread, not the UI thread.
    public class course {

        @JavascriptInterface
        public void getId(String s) {
            // Hands the string from the page to EventBus subscribers as a WebBean, then closes
            // this screen.
            EventBus.getDefault().post(new WebBean(s));
            finish();

        }
    }


}
