package com.dorvivan.kiid.act.tab3;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActSuggestTest {

    private ActSuggest open(String phone) {
        AppTestSupport.loginUser(phone);
        ActSuggest activity = Robolectric.buildActivity(ActSuggest.class,
                new Intent(RuntimeEnvironment.getApplication(), ActSuggest.class)).setup().get();
        AppTestSupport.idle();
        return activity;
    }

    @Test
    public void feedbackReachesTheStandInWithItsTypeAndTheThankYouDialogCloses() {
        ActSuggest activity = open("13900000401");
        int before = AccountEndpoints.FEEDBACK.size();
        assertFalse(activity.findViewById(R.id.btn_sure).isEnabled());

        ((EditText) activity.findViewById(R.id.et_content)).setText("视频有时加载很慢");
        assertEquals("8/120", ((TextView) activity.findViewById(R.id.tv_textSize)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_sure).isEnabled());
        activity.findViewById(R.id.rb_cx).performClick();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13811112222");
        activity.findViewById(R.id.btn_sure).performClick();
        AppTestSupport.idle();

        assertEquals(before + 1, AccountEndpoints.FEEDBACK.size());
        JsonObject sent = AccountEndpoints.FEEDBACK.get(before);
        assertEquals("程序错误", sent.get("type").getAsString());
        assertEquals("视频有时加载很慢", sent.get("content").getAsString());
        assertEquals("13811112222", sent.get("inputPhone").getAsString());
        assertEquals("2.2", sent.get("version").getAsString());

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("感谢您的反馈,我们将不断改进!", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankContentShowsItsMessageAndSendsNothing() {
        ActSuggest activity = open("13900000402");
        int before = AccountEndpoints.FEEDBACK.size();
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.btn_sure).performClick();
        AppTestSupport.idle();

        assertEquals("请先输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AccountEndpoints.FEEDBACK.size());
        assertFalse(activity.isFinishing());
    }
}
