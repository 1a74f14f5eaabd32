/*
 * Drives the feedback form. Typing enables the send button and updates the character counter, and
 * the chosen radio button sets the type. A send adds one JSON record to the static
 * AccountEndpoints.FEEDBACK list and then shows a thanks dialog whose positive button closes the
 * screen. Each test counts the list before acting, because it keeps records from earlier tests and
 * only the growth can be checked.
 */
package com.dorvivan.kiid.act.tab3;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountEndpoints;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActSuggestTest {

    /**
     * Logs in with the given phone before starting the screen, since feedback is sent for a
     * logged-in user.
     */
    private ActSuggest open(String phone) {
        AppTestSupport.loginUser(phone);
        return start(ActSuggest.class, null);
    }

    @Test
    public void feedbackReachesTheStandInWithItsTypeAndTheThankYouDialogCloses() {
        ActSuggest activity = open("13900000401");
        int before = AccountEndpoints.FEEDBACK.size();
        assertFalse(activity.findViewById(R.id.btn_sure).isEnabled());

        type(activity, R.id.et_content, "视频有时加载很慢");
        // The counter reads typed length over 120, so the eight-character text shows 8/120.
        assertEquals("8/120", text(activity, R.id.tv_textSize));
        assertTrue(activity.findViewById(R.id.btn_sure).isEnabled());
        // rb_cx is the choice that the sent record carries as the type 程序错误.
        activity.findViewById(R.id.rb_cx).performClick();
        type(activity, R.id.et_phone, "13811112222");
        click(activity, R.id.btn_sure);

        assertEquals(before + 1, AccountEndpoints.FEEDBACK.size());
        // The new record sits at the old size's index, since the send appends exactly one.
        JsonObject sent = AccountEndpoints.FEEDBACK.get(before);
        assertEquals("程序错误", sent.get("type").getAsString());
        assertEquals("视频有时加载很慢", sent.get("content").getAsString());
        assertEquals("13811112222", sent.get("inputPhone").getAsString());
        // The version field is sent as 2.2 although the test never sets it, so the form fills it
        // in itself.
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
        // Spaces alone count as blank: send shows a toast, adds no record and leaves the screen
        // open.
        type(activity, R.id.et_content, "   ");
        click(activity, R.id.btn_sure);

        assertEquals("请先输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AccountEndpoints.FEEDBACK.size());
        assertFalse(activity.isFinishing());
    }
}
