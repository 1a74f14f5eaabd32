/*
 * Checks the settings screen and the account screen it leads to. One test writes a 2048-byte file
 * into the unzipped course directory, confirms clearing, and sees the file gone and the label
 * reset; it then follows the suggest, about-us and account rows. The other opens both screens and
 * follows the password and phone rows. It then logs out and checks that both screens finish and
 * the saved login values are reset.
 */
package com.dorvivan.kiid.act.tab3;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.login.ActLogin;
import com.dorvivan.kiid.global.Constants;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Clear the course cache; the account screen's ways out; log out to ActLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Presses the positive button of the newest MaterialDialog and runs queued work, so its action
     * has finished.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void clearCourseCacheAndOpenPages() throws IOException {
        AppTestSupport.loginUser("13710000021");
        File course = new File(Constants.APP_UPZIP_COURSE_PATH, "lesson1");
        course.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(course)) {
            // 2048 zero bytes make the size label read 2.00KB, with two decimals.
            out.write(new byte[2048]);
        }
        ActSetting setting = start(ActSetting.class, null);
        TextView size = setting.findViewById(R.id.tv_course_size);
        assertEquals("已使用2.00KB", size.getText().toString());
        click(setting, R.id.ll_course_cache);
        confirm();
        assertFalse(course.exists());
        // After clearing, the label reads 0B, with no decimals.
        assertEquals("已使用0B", size.getText().toString());
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.ll_suggest);
        next(setting, ActSuggest.class);
        click(setting, R.id.ll_about_us);
        // The about page is an ActWebView whose _tag extra names the page.
        assertEquals("关于我们", next(setting, ActWebView.class).getStringExtra("_tag"));
        click(setting, R.id.ll_account);
        next(setting, ActAccount.class);
    }

    @Test
    public void logoutReturnsToLogin() {
        AppTestSupport.loginUser("13710000022");
        ActSetting setting = start(ActSetting.class, null);
        // Settings is started first, so logout can be shown to finish it as well as the account
        // screen.
        ActAccount account = start(ActAccount.class, null);
        assertEquals("手机号 13710000022", text(account, R.id.tv_phone_num));
        click(account, R.id.ll_pwd);
        next(account, ActChangePwd.class);
        click(account, R.id.ll_phone);
        next(account, ActChangePhone.class);

        click(account, R.id.btn_exit);
        confirm();
        next(account, ActLogin.class);
        assertTrue(account.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals("", AppSharedUtil.getToken());
        assertEquals("", AppSharedUtil.getPhone());
        // finish_info is reset to 0 along with the empty token and phone.
        assertEquals(0, AppSharedUtil.getInt("finish_info"));
    }
}
