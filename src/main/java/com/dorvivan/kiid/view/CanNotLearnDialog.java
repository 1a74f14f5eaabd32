/*
 * Asks the user why they cannot learn and reports the answer through OnOkClickListener. The user
 * can pick one of four preset reasons spread over two radio groups or type a reason in a text
 * field. mType and mContent hold the current answer. Checking a button sets type 1 with that
 * button's text, and any edit to the text field clears both groups and sets type 2. When a
 * listener is set, confirm keeps the dialog open until some reason is given.
 */
package com.dorvivan.kiid.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.impl.OnOkClickListener;
import com.dorvivan.kiid.util.AppUtil;

@SuppressWarnings("ConstantConditions")
public class CanNotLearnDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TextView mTvTitle;
    private String mReason1;
    private String mReason2;
    private String mReason3;
    private String mReason4;
    /**
     * Holds the text of the checked reason. It is cleared when the text field is edited, and for
     * type 2 it is filled from that field on confirm.
     */
    private String mContent = "";
    private RadioButton rBtn1;
    private RadioButton rBtn2;
    private RadioButton rBtn3;
    private RadioButton rBtn4;
    private EditText mEtOther;
    /**
     * 0-未选择，1-已选择，2-其他
     */
    private int mType = 0;

    private RadioGroup group2;
    private RadioGroup group1;
    private OnOkClickListener listener;

    public CanNotLearnDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
    }

    /**
     * The listener may be null, and then confirm just closes the dialog without checking for a
     * reason.
     */
    public CanNotLearnDialog(Context context, String reason1, String reason2, String reason3, String reason4, OnOkClickListener ls) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mReason1 = reason1;
        mReason2 = reason2;
        mReason3 = reason3;
        mReason4 = reason4;
        listener = ls;
        initViews();
    }

    public void initViews() {
        setContentView(R.layout.dialog_not_learn);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false); // 设置点击Dialog外部任意区域不关闭Dialog

        mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        mTvTitle.getPaint().setFakeBoldText(true);
        group1 = (RadioGroup) findViewById(R.id.rg_1);
        group2 = (RadioGroup) findViewById(R.id.rg_2);
        rBtn1 = (RadioButton) findViewById(R.id.tv_dialog_1);
        rBtn2 = (RadioButton) findViewById(R.id.tv_dialog_2);
        rBtn3 = (RadioButton) findViewById(R.id.tv_dialog_3);
        rBtn4 = (RadioButton) findViewById(R.id.tv_dialog_4);
        mEtOther = (EditText) findViewById(R.id.et_other);
        mEtOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Editing the text field switches the answer to the typed reason. The clearCheck
                // calls fire onCheckedChanged with -1, which that method ignores, so type 2 is
                // kept.
                group1.clearCheck();
                group2.clearCheck();
                mType = 2;
                mContent = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With the one-argument constructor the reasons are null, and the buttons show empty text.
        rBtn1.setText(mReason1);
        rBtn2.setText(mReason2);
        rBtn3.setText(mReason3);
        rBtn4.setText(mReason4);

        group1.setOnCheckedChangeListener(this);
        group2.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (listener != null) {
                    // With no reason picked, a toast appears and break leaves the dialog open.
                    if (mType == 0) {
                        AppUtil.showToast("请填写原因!");
                        break;
                    } else if (mType == 2) {
                        // The typed reason is read only at this point. Empty text keeps the dialog
                        // open with the same toast.
                        mContent = mEtOther.getText().toString();
                        if (mContent.equals("")) {
                            AppUtil.showToast("请填写原因!");
                            break;
                        }
                    }
                    // Type 1 passes the checked button's text, and type 2 passes the typed text.
                    listener.onClick(mType, mContent);
                }
                dismiss();
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // clearCheck reports an id of -1, and this guard stops that call from undoing a choice
        // just made in the other group.
        if (group != null && checkedId > 0) {
            // The two groups act as one, so a choice in one group clears the other.
            if (group == group1) {
                group2.clearCheck();
            } else if (group == group2) {
                group1.clearCheck();
            }
            group.check(checkedId);
            RadioButton btn = (RadioButton) findViewById(checkedId);
            // Choosing a button leaves the text field as it is, so typing in it again switches the
            // answer back to type 2.
            mContent = btn.getText().toString();
            mType = 1;
        }
    }
}
