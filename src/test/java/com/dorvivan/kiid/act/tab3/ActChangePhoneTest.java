/*
 * Robolectric tests of the change-phone screen, which sends a verification code to the old phone
 * as soon as it opens. open logs in, starts the activity and returns the Backend, whose codes map
 * holds the sent code under the key phone/OPVERIFY. commit types a code and presses the commit
 * button. The tests cover a correct code leading to ActNewPhone, the empty, short and wrong code
 * messages, a failed send while offline, and the lost-phone route to ActOldPhone.
 */
package com.dorvivan.kiid.act.tab3;

import android.app.Dialog;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActChangePhoneTest {
    private ActChangePhone activity;

    private Backend open(String phone) {
        AppTestSupport.loginUser(phone);
        activity = start(ActChangePhone.class, null);
        return AppTestSupport.backend();
    }

    private void commit(String code) {
        type(activity, R.id.tv_code, code);
        click(activity, R.id.btn_commit);
    }

    @Test
    public void theCodeSentOnOpeningVerifiesTheOldPhoneAndLeadsToTheNewPhone() {
        Backend backend = open("13900000421");
        assertEquals("原手机号 13900000421", text(activity, R.id.tv_phone_num));
        // After a successful send on opening, the code button is disabled; the offline test shows
        // it stays enabled when the send fails.
        assertFalse(activity.findViewById(R.id.btn_code).isEnabled());
        String code = backend.codes.get("13900000421/OPVERIFY");

        commit(code);
        next(activity, ActNewPhone.class);
        // Once accepted, the code is removed from backend.codes, so the same code cannot be used
        // twice.
        assertNull(backend.codes.get("13900000421/OPVERIFY"));
    }

    @Test
    public void anEmptyShortOrWrongCodeShowsItsMessage() {
        Backend backend = open("13900000422");
        commit("");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Five digits fail the length check and get their own message, distinct from the one for a
        // wrong code.
        commit("12345");
        assertEquals("请输入正确的验证码!", ShadowToast.getTextOfLatestToast());
        String code = backend.codes.get("13900000422/OPVERIFY");
        // This picks a six-digit code that is sure to differ from the sent one: 111111 when the
        // sent code is 000000, otherwise 000000.
        commit(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // None of the three failures may start the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCodeThatWasNotSentCanBeAskedForAgain() {
        AppTestSupport.loginUser("13900000424");
        // The activity is started inside offline, so the send on opening fails with the network
        // toast and the code button stays enabled for a retry.
        activity = AppTestSupport.offline(() -> start(ActChangePhone.class, null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_code).isEnabled());
    }

    @Test
    public void aLostPhoneLeadsToThePasswordCheck() {
        open("13900000423");
        click(activity, R.id.tv_phone_loss);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("手机号丢失或者停用", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        next(activity, ActOldPhone.class);
    }
}
