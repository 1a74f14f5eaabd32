/*
 * Robolectric tests of the family-invitation screen, opened through open with a bundle that
 * getJumpBundle builds for the role 爸爸. An invited phone is activated with a code from
 * backend.sendCode for AccountEndpoints.ACTIVATION and a password. ActLogin must then accept that
 * phone and password and save the Backend user's token. The second test walks the phone, code and
 * password checks in the order the screen applies them, ending on a wrong code that creates no
 * user. The third shows that without the bundle the screen finishes at once.
 */
package com.dorvivan.kiid.act.tab3;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.login.ActBabyInfo1;
import com.dorvivan.kiid.act.login.ActLogin;
import com.dorvivan.kiid.act.login.RegisterTest;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.AccountEndpoints;
import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActFamilyInvitationTest {
    private ActFamilyInvitation activity;

    private void open() {
        activity = start(ActFamilyInvitation.class, new Intent().putExtras(ActFamilyInvitation.getJumpBundle("爸爸")));
    }

    @Test
    public void anInvitedMemberActivatesTheAccountAndLogsInWithThePassword() {
        Backend backend = AppTestSupport.backend();
        open();
        type(activity, R.id.ed_phone, "13900000491");
        // sendCode returns the code for that phone, which is typed in directly instead of being
        // read from backend.codes.
        type(activity, R.id.ed_code, backend.sendCode("13900000491", AccountEndpoints.ACTIVATION));
        type(activity, R.id.ed_pass, "abc123");
        click(activity, R.id.btn_sure);

        // A successful activation returns RESULT_OK to the caller and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        ActLogin login = start(ActLogin.class, null);
        type(login, R.id.ed_phone, "13900000491");
        // RegisterTest.password enters the new password on the login form, proving that the
        // activation stored it.
        RegisterTest.password(login, "abc123");
        click(login, R.id.btn_next);
        next(login, ActBabyInfo1.class);
        assertEquals(backend.userByPhone("13900000491").token, AppSharedUtil.getToken());
    }

    @Test
    public void aBadPhoneAnEmptyOrWrongCodeOrAShortPasswordShowsItsMessage() {
        Backend backend = AppTestSupport.backend();
        open();
        // A ten-digit number starting with 2 is rejected with an error on the phone field when a
        // code is requested.
        EditText phone = type(activity, R.id.ed_phone, "2390000049");
        click(activity, R.id.btn_code);
        assertEquals("请输入正确的手机号码", phone.getError().toString());
        type(activity, R.id.ed_phone, "13900000492");
        click(activity, R.id.btn_code);
        // Even for a valid number, pressing the code button leaves no ACTIVATION entry for it in
        // backend.codes.
        assertNull(backend.codes.get("13900000492/" + AccountEndpoints.ACTIVATION));

        // With the code field still empty, submit stops at the code check.
        click(activity, R.id.btn_sure);
        assertEquals("请输入验证码", ((EditText) activity.findViewById(R.id.ed_code)).getError().toString());
        String code = backend.sendCode("13900000492", AccountEndpoints.ACTIVATION);
        // The typed code is sure to differ from the real one: 111111 when the sent code is 000000,
        // otherwise 000000.
        type(activity, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        // 12345 fails the 6-20 length check on the form even though a code is present.
        EditText pass = type(activity, R.id.ed_pass, "12345");
        click(activity, R.id.btn_sure);
        assertEquals("请输入6-20位密码", pass.getError().toString());
        type(activity, R.id.ed_pass, "abc123");
        click(activity, R.id.btn_sure);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The rejected code must not create an account for this phone, and the screen stays open.
        assertNull(backend.userByPhone("13900000492"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openedWithoutTheInvitationItCloses() {
        // The intent carries no extras, so there is no invitation bundle.
        ActFamilyInvitation bare = Robolectric.buildActivity(ActFamilyInvitation.class,
                new Intent(RuntimeEnvironment.getApplication(), ActFamilyInvitation.class)).setup().get();
        assertTrue(bare.isFinishing());
    }
}
