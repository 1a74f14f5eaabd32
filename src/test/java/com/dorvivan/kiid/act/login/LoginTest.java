/*
 * Robolectric tests of ActLogin against the Backend. The login() helper types a phone and password
 * and taps next, and each test reads the Intent the screen started, through next(), to see where
 * it went. Where a logged-in user lands follows the baby and answers on the Backend user, and
 * finish_info in AppSharedUtil records that step. The forgot-password path runs through ActPhone
 * and ActPhoneSure, and the input checks are covered as well.
 */
package com.dorvivan.kiid.act.login;

import android.content.Intent;
import android.widget.EditText;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.type;
import static com.dorvivan.kiid.act.login.RegisterTest.error;
import static com.dorvivan.kiid.act.login.RegisterTest.password;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in and land where the stand-in's integrity says; reset a password.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Uses RegisterTest.password because the password EditText sits inside the et_eye_password
     * view.
     */
    private static ActLogin login(String phone, String pwd) {
        ActLogin login = start(ActLogin.class, null);
        type(login, R.id.ed_phone, phone);
        password(login, pwd);
        click(login, R.id.btn_next);
        return login;
    }

    @Test
    public void loginLandsWhereIntegritySays() {
        Backend backend = AppTestSupport.backend();
        Backend.User done = AppTestSupport.loginUser("13710000011");
        Backend.Baby baby = done.baby(done.defaultBabyId);
        // One stored answer is enough for the assessment to count as done, giving finish_info 3
        // and ActHome. With the answers cleared the user goes to ActBabyInfo2 (2). A new user with
        // no baby goes to ActBabyInfo1 (1).
        baby.answers.put(1, "yes");
        ActLogin login = login("13710000011", "123456");
        next(login, ActHome.class);
        assertTrue(login.isFinishing());
        assertEquals(done.token, AppSharedUtil.getToken());
        assertEquals(baby.id, AppSharedUtil.getInt("babyId"));
        assertEquals(3, AppSharedUtil.getInt("finish_info"));

        baby.answers.clear();
        Intent quiz = next(login("13710000011", "123456"), ActBabyInfo2.class);
        assertFalse(quiz.hasExtra("babyId"));
        assertEquals(2, AppSharedUtil.getInt("finish_info"));

        // The Backend stores each password as its MD5, so the new user is added with Backend.md5
        // of what login() will type.
        backend.addUser("13710000012", Backend.md5("654321"), "新妈妈");
        Intent info = next(login("13710000012", "654321"), ActBabyInfo1.class);
        // On this path ActBabyInfo1 is opened with its boolean extra false, the same value
        // RegisterTest passes through getJumpBundle(false).
        assertFalse(info.getBooleanExtra("boolean", true));
        assertEquals(1, AppSharedUtil.getInt("finish_info"));
    }

    @Test
    public void loginChecks() {
        AppTestSupport.backend();
        ActLogin login = start(ActLogin.class, null);
        // next stays disabled while the phone field is empty.
        assertFalse(login.findViewById(R.id.btn_next).isEnabled());
        // A ten-digit number starting with 2 fails the phone check, shown as the EditText's inline
        // error rather than a toast.
        type(login, R.id.ed_phone, "2380000001");
        click(login, R.id.btn_next);
        assertEquals(login.getString(R.string.please_enter_the_correct_phone_number), error(login, R.id.ed_phone));
        type(login, R.id.ed_phone, "13710000013");
        click(login, R.id.btn_next);
        EditText pwd = login.findViewById(R.id.et_eye_password).findViewById(R.id.ed_pass);
        assertEquals(login.getString(R.string.please_enter_your_password), pwd.getError());
        // Five characters fail the password format and six pass. The request then reaches the
        // Backend, which rejects the unregistered phone with a toast, and no screen is started.
        password(login, "12345");
        click(login, R.id.btn_next);
        assertEquals(login.getString(R.string.please_enter_the_correct_password_format), pwd.getError());
        password(login, "123456");
        click(login, R.id.btn_next);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordResetsItWithTheKeptCode() {
        Backend backend = AppTestSupport.backend();
        Backend.User user = AppTestSupport.loginUser("13710000014");
        ActLogin login = start(ActLogin.class, null);
        click(login, R.id.tv_forget_pass);
        // Forgot password opens ActPhone without finishing the login screen, and with the nickname
        // field hidden.
        ActPhone actPhone = start(ActPhone.class, next(login, ActPhone.class));
        assertFalse(login.isFinishing());
        assertFalse(actPhone.findViewById(R.id.ed_name).isShown());

        type(actPhone, R.id.ed_phone, "13710000015");
        click(actPhone, R.id.btn_next);
        // The reset path checks that the phone is registered before any code is sent.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(actPhone, R.id.ed_phone, "13710000014");
        click(actPhone, R.id.btn_next);
        ActPhoneSure sure = start(ActPhoneSure.class, next(actPhone, ActPhoneSure.class));
        assertTrue(actPhone.isFinishing());

        // The Backend keeps each sent code under phone/purpose, here FORGETPWD, so the test types
        // the real code.
        type(sure, R.id.icv_et_code, backend.codes.get("13710000014/FORGETPWD"));
        password(sure, "newpass1");
        click(sure, R.id.btn_sure);
        assertEquals(Backend.md5("newpass1"), user.pwd);
        // After the reset the flow returns to ActLogin and leaves the phone saved in AppSharedUtil
        // for it.
        next(sure, ActLogin.class);
        assertEquals("13710000014", AppSharedUtil.getPhone());
    }
}
