/*
 * Shows a centred, title-less dialog built from the dialog_vip_info layout, with a title, body
 * text, two images and two buttons. Constructors may supply the title, the body and a confirm
 * listener. Once initViews has found the views, the chained setters change them and return the
 * same dialog. The cancel button runs the left listener and then dismisses. The confirm button
 * runs the confirm listener, then the right listener, then dismisses. Tapping outside dismisses
 * without calling any listener.
 */
package com.dorvivan.kiid.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.impl.OnConfirmClickListener;

public class MyVipDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private Button leftBtn;
    private Button rightBtn;
    private OnConfirmClickListener leftListener;
    private OnConfirmClickListener rightListener;
    private ImageView mImg;
    private ImageView mTopImg;
    /**
     * Empty defaults mean constructors without text show blank title and body views.
     */
    private String mTitle = "";
    private String mContent = "";
    /**
     * The confirm listener from the constructors or setConfirmListener; it runs before
     * rightListener when confirm is pressed.
     */
    private OnConfirmClickListener listener;

    public MyVipDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView in initViews, since a window feature has to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    public MyVipDialog(Context context, OnConfirmClickListener ls) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        listener = ls;
    }

    public MyVipDialog(Context context, String title, String content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before initViews because initViews copies these fields into the text views.
        mTitle = title;
        mContent = content;
        initViews(context);
    }

    public MyVipDialog(Context context, String title, String content, OnConfirmClickListener ls) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitle = title;
        mContent = content;
        initViews(context);
        listener = ls;
    }


    public void initViews(Context context) {
        setContentView(R.layout.dialog_vip_info);
        getWindow().setGravity(Gravity.CENTER);
        // An outside touch cancels the dialog without going through onClick, so no listener runs.
        setCanceledOnTouchOutside(true);

        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        // Draws the title with a synthetic bold on its paint.
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvContent = (TextView) findViewById(R.id.tv_dialog_content);
        mImg = (ImageView) findViewById(R.id.img_dialog_img);
        mTopImg = (ImageView) findViewById(R.id.img_top_img);
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);

        leftBtn = findViewById(R.id.btn_cancel);
        leftBtn.setOnClickListener(this);
        rightBtn = findViewById(R.id.btn_confirm);
        rightBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (leftListener != null) {
                    leftListener.onConfirm();
                }
                // Dismisses whether or not a left listener is set.
                dismiss();
                break;
            case R.id.btn_confirm:
                // Both confirm-side listeners may be set, and each one that is non-null runs in
                // this order.
                if (listener != null) {
                    listener.onConfirm();
                }
                if (rightListener != null) {
                    rightListener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public MyVipDialog setLeftListener(OnConfirmClickListener ls) {
        leftListener = ls;
        return this;
    }

    public MyVipDialog setRightListener(OnConfirmClickListener ls) {
        rightListener = ls;
        return this;
    }

    public MyVipDialog setConfirmListener(OnConfirmClickListener ls) {
        listener = ls;
        return this;
    }

    public MyVipDialog setImage(int resId) {
        mImg.setImageResource(resId);
        return this;
    }

    public MyVipDialog setTopImage(int resId) {
        // The top image and the middle image act as alternatives; this hides the middle one, and a
        // later setImage changes its picture without making it visible again.
        mImg.setVisibility(View.GONE);
        mTopImg.setImageResource(resId);
        mTopImg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
     * goes to the layout's title view.
     */
    public MyVipDialog setTitle(String title) {
        mTitle = title;
        mTvTitle.setText(title);
        return this;
    }

    public MyVipDialog setContentSizeAndColor(int size, int color) {
        // The size is read in scaled pixels, so 14 means 14sp.
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mTvContent.setTextColor(color);
        return this;
    }

    public MyVipDialog setContent(String content) {
        mContent = content;
        mTvContent.setText(content);
        return this;
    }

    public MyVipDialog setRightButton(String right) {
        rightBtn.setText(right);
        return this;
    }

    public MyVipDialog setLeftButton(String left) {
        leftBtn.setText(left);
        return this;
    }

    public MyVipDialog hideTitle(){
        mTvTitle.setVisibility(View.GONE);
        return this;
    }
}
