/*
 * Shows a web page full screen under a custom toolbar that fades in as the page scrolls. initViews
 * reads the URL, the title and the share image path from the launching intent's extras, loads the
 * page and registers a JavaScript bridge. Through that bridge the page can change the share image
 * path or open the payment screen. The back icon and system back both step through the web history
 * before closing, and the share icon opens a share panel built from the stored image path.
 * getJumpBundle builds the extras this activity reads.
 */
package com.dorvivan.kiid.act.video;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.CustomWebView;
import com.dorvivan.kiid.view.ScrollWebview;
import com.dorvivan.kiid.view.swipeback.SwipeBackModeEnum;

public class ActAudioWeb extends BaseActivity {

    @Bind(R.id.wv_content)
    CustomWebView mWebView; // WebView控件

    @Bind(R.id.tv_audio_title)
    TextView mTitle;

    @Bind(R.id.img_audio_share)
    ImageView mImgAudio;

    @Bind(R.id.rl_tool_bar_layout)
    RelativeLayout rlToolBar;

    private boolean isUseOwnTitle;
    /**
     * End part of the share image URL; it is set from the "id" extra and overwritten whenever the
     * page calls getShareId.
     */
    private String mAddress;

    private String rightTag = "collect";
    boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBar.setVisibility(View.GONE);
        //去除windows Flag,设置全屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Done alongside hiding mBar and before setContentView, so the page takes the whole
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_audio_webview);
        initViews();
        dismissLoadingView();
    }

    protected void initViews() {
        setSwipeMode(SwipeBackModeEnum.LEFT);
        mWebView.setReadCache(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("_tag", "");
            String url = bundle.getString("_obj");

            // A URL containing "audio.html" hides the title and share icon; INVISIBLE rather than
            // GONE means they keep their layout space.
            if (url != null && url.contains("audio.html")) {
                mTitle.setVisibility(View.INVISIBLE);
                mImgAudio.setVisibility(View.INVISIBLE);
            }
            mAddress = bundle.getString("id");


            // An empty title, including the "" stored by the one-argument getJumpBundle, leaves
            // the layout's title text unchanged.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
                isUseOwnTitle = true;
            }
            if (!TextUtils.isEmpty(url)) {
                MLog.e("weburl", url);
                mWebView.getWebView().loadUrl(url);

            }
        }
        // Exposes an audio instance to page scripts under the name "audio", so the page can call
        // audio.getShareId(...) and audio.getSeriesId(...).
        mWebView.getWebView().addJavascriptInterface(new audio(), "audio");
        mWebView.getWebView().setScrollViewListener(new ScrollWebview.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y) {
                Log.e("koen","onScrollChanged y = "+y);
                // Alpha rises linearly from 0 at the top to 255 at 45dp of scroll and then stays
                // opaque. If dp2px(45) returns 135, y = 27 gives scale 0.2 and alpha 51, and y =
                // 200 gives 255. The float cast avoids integer division, which would give 0 for
                // every y below the threshold.
                if (y <= 0) {   //设置标题的背景颜色
                    rlToolBar.setBackgroundColor(Color.argb(0, 19, 209, 168));
                } else if (y > 0 && y <= AppUtil.dp2px(45)) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
                    float scale = (float) y / AppUtil.dp2px(45);
                    float alpha = (255 * scale);
                    rlToolBar.setBackgroundColor(Color.argb((int) alpha, 19, 209, 168));
                } else {    //滑动到banner下面设置普通颜色
                    rlToolBar.setBackgroundColor(Color.argb(255, 19, 209, 168));
                }
            }
        });
    }

    @OnClick({
            R.id.img_back,
            R.id.img_audio_share
    })

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                back();
                break;

            case R.id.img_audio_share:
                share();
                break;
        }
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     */
    private void back() {
        // Goes back within the web history when it can, so only back on the first page closes the
        // activity.
        if (mWebView.getWebView() != null) {
            if (mWebView.getWebView().canGoBack()) {
                mWebView.getWebView().goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public static Bundle getJumpBundle(String url) {
        return getJumpBundle(url, "");
    }

    /**
     * No "id" extra is put here, so mAddress stays null until the caller adds one or the page
     * calls getShareId.
     */
    public static Bundle getJumpBundle(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("_obj", url);
        bundle.putString("_tag", title);
        return bundle;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK instance tied to this activity.
        UMShareAPI.get(this).release();
    }

    private void share() {
        // The share panel offers only WEIXIN and WEIXIN_CIRCLE, and the listener does nothing but
        // log each outcome.
        new ShareAction(this)
                .withMedia(new UMImage(this, AppSharedUtil.getAddress() + mAddress))
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MLog.e("onResult",share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MLog.e("throwable",throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MLog.e("onCancel",share_media.toString());
                    }
                }).open();
    }

    /**
     * These methods run when page script calls them, and WebView's JavaScript bridge calls them on
     * a thread other than the main thread.
     */
    public class audio {
        @JavascriptInterface
        public void getShareId(String address) {
            Log.e("koen","img address="+address);
       mAddress=address;
        }

        @JavascriptInterface
        public void getSeriesId(String seriesId) {
            Log.e("koen","getSeriesId="+seriesId);
            // seriesId must parse as a decimal integer, and the parsed value goes into ActPay's
            // jump bundle.
            turnToActivity(ActPay.class, ActPay.getJumpBundle(Integer.parseInt(seriesId)),false);
        }
    }

}
