/*
 * Shows a centered single-button notice with a bold title and a content text. Views are bound in
 * initViews during construction. Title and content can come from the constructor or from chainable
 * setters that return this. Pressing the confirm button calls the listener and then dismisses.
 * Leaving by the back key dismisses without calling the listener.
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

public class CommonConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private Button rightBtn;

    /**
     * Field initializers run after super() but before the constructor body, so initViews sees
     * these as empty strings.
     */
    private String mTitle = "";
    private String mContent = "";

    private OnConfirmClickListener listener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    /**
     * Stores the listener after initViews. That is safe because nothing is invoked until a click.
     */
    public CommonConfirmDialog(Context context, OnConfirmClickListener ls) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        this.listener = ls;
    }

    /**
     * The fields are assigned after initViews, so the views are filled a second time here with the
     * given text.
     */
    public CommonConfirmDialog(Context context, String title, String content) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        mTitle = title;
        mContent = content;
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
    }

    public CommonConfirmDialog(Context context, String title, String content,OnConfirmClickListener ls) {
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
     * Outside touches are ignored, but the dialog stays cancelable by the back key, which closes
     * it without reaching the listener.
     */
    public void initViews(Context context){
        setContentView(R.layout.dialog_confirm_common);
        this.getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        mTvTitle = findViewById(R.id.tv_dialog_title);
        // Fake bold draws the title bold through the paint, without needing a bold typeface.
        mTvTitle.getPaint().setFakeBoldText(true);
        mTvContent = findViewById(R.id.tv_dialog_content);
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        rightBtn = findViewById(R.id.btn_confirm);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // The listener runs while the dialog is still showing. If it throws, dismiss() is
                // never reached.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public CommonConfirmDialog setConfirmListener(OnConfirmClickListener ls) {
        listener = ls;
        return this;
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence); a String argument picks this
     * version, which returns the dialog for chaining.
     */
    public CommonConfirmDialog setTitle(String s) {
        mTitle = s;
        mTvTitle.setText(s);
        return this;
    }

    public CommonConfirmDialog setContent(String s) {
        mContent = s;
        mTvContent.setText(s);
        return this;
    }

    /**
     * Only the button label changes; the click still goes to the same listener.
     */
    public CommonConfirmDialog setButtonText(String s){
        rightBtn.setText(s);
        return this;
    }
}
