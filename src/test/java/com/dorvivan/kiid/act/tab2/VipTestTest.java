/*
 * Robolectric tests that drive the VIP assessment screen for a logged-in user marked vip and
 * answer its four questions with RegisterTest's helpers. Each test then checks what the Backend
 * user recorded: the answer map and the finishVipTest flag. The first test also confirms the done
 * dialog and checks the locally saved flag. The second answers the last question through
 * answerLastThenResend, so the resend path must reach the same backend state as a direct answer.
 */
package com.dorvivan.kiid.act.tab2;

import android.app.Dialog;
import android.content.Intent;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.act.login.RegisterTest.answer;
import static com.dorvivan.kiid.act.login.RegisterTest.answerLastThenResend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The assessment after buying the annual membership.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTestTest {

    @Test
    public void vipAssessmentFinishes() {
        Backend.User user = AppTestSupport.loginUser("13710000031");
        // The vip flag is set on the backend user before the activity starts, so the screen opens
        // as it would after the purchase.
        user.vip = true;
        ActVipTest test = start(ActVipTest.class,
                new Intent().putExtras(ActVipTest.getJumpBundle(AppSharedUtil.getInt("babyId"))));
        // The four clicks answer questions 1 to 4 in order, with like recorded as yes and hate as
        // no: like, like, hate, like gives {1=yes, 2=yes, 3=no, 4=yes}.
        answer(test, R.id.like_button, R.id.like_button, R.id.hate_button, R.id.like_button);
        assertTrue(user.finishVipTest);
        assertEquals("{1=yes, 2=yes, 3=no, 4=yes}", user.baby(user.defaultBabyId).answers.toString());
        // The backend flag is already set at this point, but the local flag is only asserted after
        // the confirm button is pressed, which also finishes the activity.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppSharedUtil.isFinishVipTest());
        assertTrue(test.isFinishing());
    }

    /** Answers that could not be sent are sent again from the failure dialog. */
    @Test
    public void answersThatFailedAreSentAgain() {
        Backend.User user = AppTestSupport.loginUser("13710000032");
        user.vip = true;
        // The token is read before any answer is given and is handed to answerLastThenResend for
        // the resend step.
        String token = AppSharedUtil.getToken();
        ActVipTest test = start(ActVipTest.class,
                new Intent().putExtras(ActVipTest.getJumpBundle(AppSharedUtil.getInt("babyId"))));
        answer(test, R.id.like_button, R.id.like_button, R.id.like_button);
        answerLastThenResend(test, token);
        assertTrue(user.finishVipTest);
        // Three likes plus the resent last answer store 4=no, so the resent answer arrives exactly
        // once, as question 4.
        assertEquals("{1=yes, 2=yes, 3=yes, 4=no}", user.baby(user.defaultBabyId).answers.toString());
    }
}
