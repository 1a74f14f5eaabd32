/*
 * Wraps a password field and a toggle button in a LinearLayout inflated from view_eyes_edittext.
 * Each tap on the button flips isOpen and switches the field between masked and visible password
 * input, swapping the button icon to match. The rest of the app reads the trimmed text through
 * getPassWord and shows field errors through setError. The layout and the click handler are set up
 * only by the constructor that takes attributes.
 */
package com.dorvivan.kiid.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dorvivan.kiid.R;

public class EyesEditText extends LinearLayout {

    private MaterialEditText mEdPass;
    private Button mBtnEyes;
    /**
     * Starts false, so the first tap calls openEyes. The field's first input type and the button's
     * first icon come from the layout.
     */
    private boolean isOpen = false;

    /**
     * Calls only super; it does not inflate the layout or bind any view.
     */
    public EyesEditText(Context context) {
        super(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout
     * and findViewById can locate them.
     */
    public EyesEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_eyes_edittext,this,true);
        mEdPass = findViewById(R.id.ed_pass);
        mBtnEyes = findViewById(R.id.btn_eyes);
        mBtnEyes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen){
                    closeEyes();
                } else{
                    openEyes();
                }
            }
        });
    }

    private void openEyes(){
        isOpen = true;
        // The visible-password variation shows the characters while still treating the field as a
        // password.
        mEdPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mBtnEyes.setBackgroundResource(R.drawable.ic_eyes_open);
        // The cursor is put at the end of the existing text again after the input type change.
        mEdPass.setSelection(mEdPass.getText().length());
    }

    private void closeEyes(){
        isOpen = false;
        // The password variation masks the characters; the cursor is moved to the end in the same
        // way as in openEyes.
        mEdPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        mBtnEyes.setBackgroundResource(R.drawable.ic_eyes_close);
        mEdPass.setSelection(mEdPass.getText().length());
    }

    /**
     * Trims leading and trailing whitespace, so "  ab1 " returns "ab1". Spaces inside the text are
     * kept.
     */
    public String getPassWord(){
        return mEdPass.getText().toString().trim();
    }

    /**
     * Shows the message on the MaterialEditText field itself, not on this wrapper layout.
     */
    public void setError(String s){
        mEdPass.setError(s);
    }
}
