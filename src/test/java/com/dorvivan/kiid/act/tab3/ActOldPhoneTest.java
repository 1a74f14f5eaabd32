/*
 * Covers the step that confirms the account password before a phone change. The screen shows the
 * saved phone, the right password moves on to ActNewPhone, and a short or wrong one stays put.
 * open logs a user in and starts the screen into the shared field. password types into that screen
 * and commits, so open must run first.
 */
package com.dorvivan.kiid.act.tab3;

import android.widget.EditText;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActOldPhoneTest {
    private ActOldPhone activity;

    private void open(String phone) {
        AppTestSupport.loginUser(phone);
        activity = start(ActOldPhone.class, null);
    }

    /**
     * Returns the password field so the caller can read the error it received after commit.
     */
    private EditText password(String text) {
        EditText et = type(activity, R.id.et_password, text);
        click(activity, R.id.btn_commit);
        return et;
    }

    @Test
    public void theAccountPasswordLeadsToTheNewPhone() {
        open("13900000431");
        assertEquals("原手机号 13900000431", text(activity, R.id.tv_phone));
        password("123456");
        next(activity, ActNewPhone.class);
    }

    @Test
    public void aShortOrWrongPasswordShowsItsMessage() {
        open("13900000432");
        assertEquals("请输入6-20位密码", password("12345").getError().toString());
        // Seven characters pass the six-to-twenty length rule, so the rejection comes back as a
        // toast and no next activity is started.
        password("1234567");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
