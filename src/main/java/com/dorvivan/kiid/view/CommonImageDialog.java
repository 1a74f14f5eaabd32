/*
 * Shows a centered dialog with a bold title, content text, an inline image or a top image, and two
 * buttons, configured through constructors or chainable setters. The left button calls
 * leftListener; the right button calls listener and then rightListener. Each button dismisses
 * after its callbacks. Outside touches do nothing unless setOutSide enables them, and then they
 * dismiss without calling any listener.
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

public class CommonImageDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mImg;
    /**
     * Hidden or shown only through setTopImage, which also hides mImg; setImage targets mImg
     * alone.
     */
    private ImageView mTopImg;
    private Button leftBtn;
    private Button rightBtn;

    private String mTitle = "";
    private String mContent = "";

    private OnConfirmClickListener leftListener;
    private OnConfirmClickListener rightListener;
    /**
     * Set by the listener constructors or setConfirmListener; runs before rightListener on the
     * right button.
     */
    private OnConfirmClickListener listener;

    public CommonImageDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    public CommonImageDialog(Context context, OnConfirmClickListener ls) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        this.listener = ls;
    }

    public CommonImageDialog(Context context, String title, String content) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        mTitle = title;
        mContent = content;
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
    }

    public CommonImageDialog(Context context, String title, String content,OnConfirmClickListener ls) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        mTitle = title;
        mContent = content;
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        this.listener = ls;
    }

    /**
     * Binds both image views, but neither gets an image here; images appear only after setImage or
     * setTopImage.
     */
    public void initViews(Context context){
        setContentView(R.layout.dialog_image_common);
        this.getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvContent = findViewById(R.id.tv_dialog_content);
        mImg = findViewById(R.id.img_dialog_img);
        mTopImg = findViewById(R.id.img_top_img);
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        leftBtn = findViewById(R.id.btn_cancel);
        leftBtn.setOnClickListener(this);
        rightBtn = findViewById(R.id.btn_confirm);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // The left callback runs while the dialog is still showing, and dismiss() follows
                // it.
                if (leftListener != null) {
                    leftListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                // Both listeners may be set: this one runs first, then rightListener, then the
                // dialog dismisses.
                if (listener != null) {
                    listener.onConfirm();
                }
                if (rightListener != null) {
                    rightListener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Lets a touch outside the window cancel the dialog. Such a cancel skips onClick, so no
     * listener hears of it.
     */
    public CommonImageDialog setOutSide(){
        setCanceledOnTouchOutside(true);
        return this;
    }

    public CommonImageDialog setLeftListener(OnConfirmClickListener ls) {
        leftListener = ls;
        return this;
    }

    public CommonImageDialog setRightListener(OnConfirmClickListener ls) {
        rightListener = ls;
        return this;
    }

    public CommonImageDialog setConfirmListener(OnConfirmClickListener ls) {
        listener = ls;
        return this;
    }

    /**
     * Sets the inline image, but does not make it visible again after a setTopImage call hid it.
     */
    public CommonImageDialog setImage(int id){
        mImg.setImageResource(id);
        return this;
    }

    /**
     * Switches layouts: the inline image becomes GONE and the top image is shown with the given
     * resource.
     */
    public CommonImageDialog setTopImage(int id){
        mImg.setVisibility(View.GONE);
        mTopImg.setImageResource(id);
        mTopImg.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonImageDialog setTitle(String s) {
        mTitle = s;
        mTvTitle.setText(s);
        return this;
    }

    /**
     * The size is read as scaled pixels, so 14 means 14sp and follows the user's font scale. The
     * color is a packed ARGB int, not a resource id.
     */
    public CommonImageDialog setContentSizeAndColor(int size,int color){
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        mTvContent.setTextColor(color);
        return this;
    }

    public CommonImageDialog setContent(String s) {
        mContent = s;
        mTvContent.setText(s);
        return this;
    }

    public CommonImageDialog setRightButton(String s){
        rightBtn.setText(s);
        return this;
    }

    public CommonImageDialog setLeftButton(String s){
        leftBtn.setText(s);
        return this;
    }

    /**
     * GONE collapses the title's space. There is no call that brings it back.
     */
    public CommonImageDialog hideTitle(){
        mTvTitle.setVisibility(View.GONE);
        return this;
    }
}
