/*
 * Shows a centered two-button dialog with a bold title and a content text, configured through
 * constructors or chainable setters. The left button calls leftListener, and the right button
 * calls listener and then rightListener. Both buttons dismiss the dialog after their callbacks.
 * The back key dismisses without calling any listener.
 */
package com.dorvivan.kiid.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.impl.OnConfirmClickListener;

public class CommonDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private Button leftBtn;
    private Button rightBtn;

    private String mTitle = "";
    private String mContent = "";

    /**
     * Called by the cancel button. onConfirm is the only method invoked here, whichever button is
     * pressed.
     */
    private OnConfirmClickListener leftListener;
    private OnConfirmClickListener rightListener;
    /**
     * Set by the listener constructors and by setConfirmListener; shares the right button with
     * rightListener.
     */
    private OnConfirmClickListener listener;

    public CommonDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    public CommonDialog(Context context, OnConfirmClickListener ls) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        this.listener = ls;
    }

    public CommonDialog(Context context, String title, String content) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        mTitle = title;
        mContent = content;
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
    }

    public CommonDialog(Context context, String title, String content,OnConfirmClickListener ls) {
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
     * Binds both buttons to onClick. Title and content start empty, because the field initializers
     * have already run when the constructor calls this.
     */
    public void initViews(Context context){
        setContentView(R.layout.dialog_common);
        this.getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvContent = findViewById(R.id.tv_dialog_content);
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
            // The left listener runs before dismiss(), so the dialog is still visible during the
            // callback.
            case R.id.btn_cancel:
                if (leftListener != null) {
                    leftListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                // When both listeners are set, the constructor or setConfirmListener one runs
                // first, then rightListener. A null either way is skipped.
                if (listener != null) {
                    listener.onConfirm();
                }
                if (rightListener != null) {
                    rightListener.onConfirm();
                }
                // Dismissal follows both callbacks. An exception in either one leaves the dialog
                // open.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so the calls chain, as in new
     * CommonDialog(ctx).setTitle(t).setLeftListener(l).show().
     */
    public CommonDialog setLeftListener(OnConfirmClickListener ls) {
        leftListener = ls;
        return this;
    }

    public CommonDialog setRightListener(OnConfirmClickListener ls) {
        rightListener = ls;
        return this;
    }

    public CommonDialog setConfirmListener(OnConfirmClickListener ls) {
        listener = ls;
        return this;
    }

    /**
     * Keeps mTitle in step with the view. The window title is not used, since the constructor
     * removed it.
     */
    public CommonDialog setTitle(String s) {
        mTitle = s;
        mTvTitle.setText(s);
        return this;
    }

    public CommonDialog setContent(String s) {
        mContent = s;
        mTvContent.setText(s);
        return this;
    }

    public CommonDialog setRightButton(String s){
        rightBtn.setText(s);
        return this;
    }

    public CommonDialog setLeftButton(String s){
        leftBtn.setText(s);
        return this;
    }

    /**
     * GONE removes the title's space as well, so the content moves up. No setter here shows it
     * again.
     */
    public CommonDialog hideTitle(){
        mTvTitle.setVisibility(View.GONE);
        return this;
    }
}
