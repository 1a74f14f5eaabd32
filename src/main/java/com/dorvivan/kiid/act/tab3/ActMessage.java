/*
 * Shows a fixed message screen: it sets the layout and title, then removes the loading view, since
 * nothing is fetched.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;

public class ActMessage extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_message);
        mBar.setTitle("消息提醒");
        dismissLoadingView();

    }
}
