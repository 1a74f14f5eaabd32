/*
 * Overlays a white panel on the content that shows either a loading state or an error state. The
 * constructor inflates view_reload, keeps the three child views and starts hidden. Callers switch
 * states with showLoad, showError and hideAll. A tap on the error panel switches back to loading
 * before it hands the tap to the reload listener.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvivan.kiid.R;

/**
 * 盖在内容上的加载页和加载失败页。开始时不显示；加载失败页点击后回到加载页并通知重试监听。
 */
public class ReloadView extends FrameLayout {

    private View mLlLoading;
    private View mLlError;
    private View mIvNetErr;
    private OnClickListener mReloadListener;

    public ReloadView(Context context) {
        this(context, null);
    }

    public ReloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_reload, this, true);
        mLlLoading = findViewById(R.id.reload_ll_loading);
        mLlError = findViewById(R.id.reload_ll_error);
        mIvNetErr = findViewById(R.id.reload_iv_net_err);
        setBackgroundColor(Color.WHITE);
        // 显示时挡住下面的内容
        setClickable(true);
        // The tap is ignored while no reload listener is set, so the error panel stays shown. With
        // a listener, loading is shown first, so the retry starts from the loading state.
        mLlError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadListener != null) {
                    showLoad();
                    mReloadListener.onClick(v);
                }
            }
        });
        hideAll();
    }

    /**
     * 加载失败页是否显示网络错误图标
     */
    public void setDisplayNetErrIcon(boolean display) {
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the error panel.
        mIvNetErr.setVisibility(display ? VISIBLE : GONE);
    }

    public void setReloadListener(OnClickListener listener) {
        mReloadListener = listener;
    }

    public void showLoad() {
        mLlLoading.setVisibility(VISIBLE);
        mLlError.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showError() {
        mLlLoading.setVisibility(GONE);
        mLlError.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideAll() {
        setVisibility(GONE);
    }
}
