/*
 * Covers the step of a phone change where the user enters the new number. A valid number and the
 * issued code move the backend user to the new number and close both screens of the flow. A short
 * number, an empty, short or wrong code each give their own message and leave the user as before.
 * Codes are read back from the backend's codes map, keyed by phone and purpose, so the test types
 * exactly what was issued.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Intent;
import android.widget.EditText;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActNewPhoneTest {
    @Test
    public void theNewPhoneWithTheKeptCodeReplacesTheSavedPhoneAndClosesTheFlow() {
        Backend.User user = AppTestSupport.loginUser("13900000441");
        Backend backend = AppTestSupport.backend();
        // ActOldPhone is built first and kept open, so the test can check that a successful change
        // also finishes the earlier step.
        ActOldPhone oldPhone = Robolectric.buildActivity(ActOldPhone.class,
                new Intent(RuntimeEnvironment.getApplication(), ActOldPhone.class)).setup().get();
        ActNewPhone activity = start(ActNewPhone.class, null);
        type(activity, R.id.et_phone, "13900000442");
        click(activity, R.id.btn_code);
        assertFalse(activity.findViewById(R.id.btn_code).isEnabled());
        // The issued code is stored under the new phone joined with NPVERIFY, so the test looks it
        // up by that key.
        type(activity, R.id.et_code, backend.codes.get("13900000442/NPVERIFY"));
        click(activity, R.id.btn_commit);

        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000442", AppSharedUtil.getPhone());
        // The same user object now answers to the new phone and the old phone finds no one, so the
        // number moved instead of a second user being made.
        assertSame(user, backend.userByPhone("13900000442"));
        assertNull(backend.userByPhone("13900000441"));
        assertTrue(activity.isFinishing());
        assertTrue(oldPhone.isFinishing());
    }

    @Test
    public void aBadPhoneOrAnEmptyShortOrWrongCodeShowsItsMessage() {
        Backend.User user = AppTestSupport.loginUser("13900000443");
        Backend backend = AppTestSupport.backend();
        ActNewPhone activity = start(ActNewPhone.class, null);
        // Ten digits, one short, fail the phone check before any code is requested. Nothing is
        // stored under that key and the code button stays enabled.
        EditText phone = type(activity, R.id.et_phone, "1390000044");
        click(activity, R.id.btn_code);
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        assertNull(backend.codes.get("1390000044/NPVERIFY"));
        assertTrue(activity.findViewById(R.id.btn_code).isEnabled());

        // With the code field still empty, commit gives the empty-code error. Five digits then
        // give the length error.
        click(activity, R.id.btn_commit);
        assertEquals("请输入验证码", ((EditText) activity.findViewById(R.id.et_code)).getError().toString());
        type(activity, R.id.et_code, "12345");
        click(activity, R.id.btn_commit);
        assertEquals("请输入正确的验证码!", ((EditText) activity.findViewById(R.id.et_code)).getError().toString());

        type(activity, R.id.et_phone, "13900000444");
        click(activity, R.id.btn_code);
        String code = backend.codes.get("13900000444/NPVERIFY");
        // Picks a six-digit code that is sure to differ from the issued one: 111111 if the issued
        // code is 000000, otherwise 000000.
        type(activity, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The backend's rejection leaves the user's phone unchanged and the screen open.
        assertEquals("13900000443", user.phone);
        assertFalse(activity.isFinishing());
    }
}
