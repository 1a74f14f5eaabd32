/*
 * Robolectric tests of the change-password form. A successful change stores the md5 of the new
 * password on the Backend user and finishes both this screen and an ActAccount started before it.
 * The other test walks through the field checks, which report as EditText errors without any
 * toast. It ends with a wrong old password, which is answered with a toast and leaves the stored
 * hash unchanged.
 */
package com.dorvivan.kiid.act.tab3;

import android.widget.EditText;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActChangePwdTest {
    private ActChangePwd activity;

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private void submit(String old, String newPwd, String second) {
        type(activity, R.id.et_old_pwd, old);
        type(activity, R.id.et_new_pwd, newPwd);
        type(activity, R.id.et_second_pwd, second);
        click(activity, R.id.btn_commit);
    }

    @Test
    public void changingThePasswordMakesTheStandInKeepOnlyTheNewOne() {
        Backend.User user = AppTestSupport.loginUser("13900000411");
        // ActAccount is built before the form opens so the test can check that a successful change
        // finishes it as well.
        ActAccount account = Robolectric.buildActivity(ActAccount.class).setup().get();
        activity = start(ActChangePwd.class, null);
        // The commit button starts disabled while the fields are empty.
        assertFalse(activity.findViewById(R.id.btn_commit).isEnabled());
        // 123456 is the password this logged-in account already has; the second test confirms it
        // through the stored md5.
        submit("123456", "654321", "654321");

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.md5("654321"), user.pwd);
        assertTrue(activity.isFinishing());
        assertTrue(account.isFinishing());
    }

    @Test
    public void eachFieldCheckAndAWrongOldPasswordShowTheirMessages() {
        Backend.User user = AppTestSupport.loginUser("13900000412");
        activity = start(ActChangePwd.class, null);
        submit("123456", "", "");
        assertEquals("请输入密码", field(R.id.et_new_pwd).getError().toString());

        submit("123456", "12345", "12345");
        assertEquals("请输入6-20位密码", field(R.id.et_new_pwd).getError().toString());

        // abcdefgh and abcdefg both pass the length check but differ. No toast has appeared yet,
        // because every check so far failed on the form itself.
        submit("123456", "abcdefgh", "abcdefg");
        assertEquals("两次密码输入不一致!", field(R.id.et_second_pwd).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A wrong old password with valid, matching new ones passes the form checks and is
        // rejected with the 原密码错误 toast.
        submit("999999", "abcdefgh", "abcdefgh");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.md5("123456"), user.pwd);
        assertFalse(activity.isFinishing());
    }
}
