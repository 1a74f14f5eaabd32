/*
 * Mirrors the input field's text into the row of boxes, one character per box, on every change and
 * then tells the single listener. The inflated layout must supply both views under the ids looked
 * up here.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivan.kiid.R;

/**
 * SMS code entry: a row of boxes, one digit each, over an input field that takes the typing.
 */
public class IdentifyingCodeView extends FrameLayout {
    private EditText mEtCode;
    private LinearLayout mLlBoxes;
    private TextChangeListener mListener;

    public IdentifyingCodeView(Context context) {
        this(context, null);
    }

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_identifying_code, this, true);
        mEtCode = (EditText) findViewById(R.id.icv_et_code);
        mLlBoxes = (LinearLayout) findViewById(R.id.icv_ll_boxes);
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // All boxes are rewritten from the whole text, so deletions clear them too: text
                // 12 with 4 boxes shows 1, 2, empty, empty. Every box must be a TextView.
                for (int i = 0; i < mLlBoxes.getChildCount(); i++) {
                    ((TextView) mLlBoxes.getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mListener != null) {
                    mListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged follows onTextChanged for the same edit, so the boxes are
                // already updated by then.
                if (mListener != null) {
                    mListener.afterTextChanged();
                }
            }
        });
    }

    /**
     * This replaces any earlier listener, since only one is held.
     */
    public void addTextChangeListener(TextChangeListener listener) {
        mListener = listener;
    }

    public String getTextContent() {
        // Characters beyond the last box are not shown but are still returned here.
        return mEtCode.getText().toString();
    }

    public interface TextChangeListener {
        void onTextChanged(CharSequence charSequence);

        void afterTextChanged();
    }
}
