/*
 * Shows a centered dialog with a bold title, an editable text field and cancel/confirm buttons.
 * Initial text comes from the constructor or setContent, and the cursor is put at the end of it.
 * Confirm passes the field's current text to the listener's onConfirm(String) and then dismisses.
 * Cancel and the back key only dismiss.
 */
package com.dorvivan.kiid.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.impl.OnConfirmClickListener;

public class CommonEditDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private EditText mEtContent;
    private Button leftBtn;
    private Button rightBtn;

    private String mTitle = "";
    /**
     * Holds only the text last set by code. Typing changes the EditText, not this field.
     */
    private String mContent = "";

    private OnConfirmClickListener listener;

    public CommonEditDialog(@NonNull Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    public CommonEditDialog(Context context, OnConfirmClickListener ls) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        this.listener = ls;
    }

    /**
     * The caret is placed after the text, so typing appends; content "abc" puts it at index 3.
     */
    public CommonEditDialog(Context context, String title, String content) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        mTitle = title;
        mContent = content;
        mTvTitle.setText(mTitle);
        mEtContent.setText(mContent);
        mEtContent.setSelection(mEtContent.getText().length());
    }

    public CommonEditDialog(Context context, String title, String content,OnConfirmClickListener ls) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
        mTitle = title;
        mContent = content;
        mTvTitle.setText(mTitle);
        mEtContent.setText(mContent);
        mEtContent.setSelection(mEtContent.getText().length());
        this.listener = ls;
    }

    /**
     * The selection call uses the initial empty mContent, so it places the cursor at 0 on an empty
     * field.
     */
    public void initViews(Context context){
        setContentView(R.layout.dialog_edit_common);
        this.getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        mTvTitle = findViewById(R.id.tv_dialog_title);
        mTvTitle.getPaint().setFakeBoldText(true);
        mEtContent = findViewById(R.id.et_dialog_content);
        mTvTitle.setText(mTitle);
        mEtContent.setText(mContent);
        mEtContent.setSelection(mContent.length());
        leftBtn = findViewById(R.id.btn_cancel);
        leftBtn.setOnClickListener(this);
        rightBtn = findViewById(R.id.btn_confirm);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel calls no listener; the entered text is discarded with the dialog.
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // The text is passed as typed, without trimming, so "  a " arrives with its
                    // spaces.
                    listener.onConfirm(mEtContent.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public CommonEditDialog setConfirmListener(OnConfirmClickListener ls) {
        listener = ls;
        return this;
    }

    public CommonEditDialog setTitle(String s) {
        mTitle = s;
        mTvTitle.setText(s);
        return this;
    }

    /**
     * Sets the text and moves the caret to its end, in that order, so the index is valid for the
     * new text.
     */
    public CommonEditDialog setContent(String s) {
        mContent = s;
        mEtContent.setText(s);
        mEtContent.setSelection(s.length());
        return this;
    }

    /**
     * Renames the confirm button. The cancel button label comes only from the layout.
     */
    public CommonEditDialog setRightButton(String s){
        rightBtn.setText(s);
        return this;
    }
}
