/*
 * Builds a title bar by inflating a layout into this vertical LinearLayout and keeps references to
 * its parts. Callers use them to set the title, the right image and both click handlers, to hide
 * parts or to switch colours.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivan.kiid.R;

/**
 * 标题栏：左边返回键（R.id.layout_left）、标题、右边图片按钮，下面一条分割线
 */
public class NavigationBar extends LinearLayout {

    private View mRlBar;
    private View mLayoutLeft;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView mIvRight;
    private View mLine;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating so the inflated children stack vertically.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this, true);
        mRlBar = findViewById(R.id.nav_rl_bar);
        mLayoutLeft = findViewById(R.id.layout_left);
        mIvBack = (ImageView) findViewById(R.id.nav_iv_back);
        mTvTitle = (TextView) findViewById(R.id.nav_tv_title);
        mIvRight = (ImageView) findViewById(R.id.nav_iv_right);
        mLine = findViewById(R.id.nav_v_line);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    /**
     * 设置右边的图片，并显示右边按钮
     */
    public void setRightImage(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
    }

    public void setRightClick(OnClickListener listener) {
        // Setting a listener does not show the button; setRightImage does.
        mIvRight.setOnClickListener(listener);
    }

    public void setLeftClick(OnClickListener listener) {
        // The whole left area takes the click, not only the back icon.
        mLayoutLeft.setOnClickListener(listener);
    }

    /**
     * false时隐藏返回键
     */
    public void setLeftEnable(boolean enable) {
        // GONE rather than INVISIBLE, so the area takes no space.
        mLayoutLeft.setVisibility(enable ? VISIBLE : GONE);
    }

    public void hideBottomLine() {
        mLine.setVisibility(GONE);
    }

    /**
     * 白底深色字的样式
     */
    public void setWhite() {
        mRlBar.setBackgroundColor(Color.WHITE);
        mTvTitle.setTextColor(Color.parseColor("#333333"));
        // The back icon is tinted with the title's colour, while the right icon keeps its own
        // colours.
        mIvBack.setColorFilter(Color.parseColor("#333333"));
    }
}
