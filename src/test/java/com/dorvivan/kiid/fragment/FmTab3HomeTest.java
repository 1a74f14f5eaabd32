/*
 * Robolectric tests of the user-centre tab: each logs in a user, sets the VIP flag and a fixed
 * expiry, starts ActHome and opens the third tab. They check the profile texts, the VIP flag read
 * back through AppSharedUtil, the VIP dialog's two outcomes and the screens that the rows open.
 */
package com.dorvivan.kiid.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.tab3.ActBuyList;
import com.dorvivan.kiid.act.tab3.ActHistory;
import com.dorvivan.kiid.act.tab3.ActMessage;
import com.dorvivan.kiid.act.tab3.ActSetting;
import com.dorvivan.kiid.act.tab3.ActUserInfo;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Locale;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FmTab3HomeTest {
    private Backend.User user;
    private ActHome home;

    private void centreTab(String phone, boolean vip) {
        user = AppTestSupport.loginUser(phone);
        user.vip = vip;
        // The expected texts are formatted from this same value in the system zone and locale, so
        // no date is written into the tests.
        user.vipExpire = 1767196800000L;
        home = start(ActHome.class, null);
        click(home, R.id.tv_tab3Home);
    }

    /** A member sees the expiry, and the VIP dialog offers renewal. */
    @Test
    public void memberSeesExpiryAndRenewal() {
        centreTab("13800005301", true);
        assertEquals("测试妈妈", text(home, R.id.tv_user_name));
        // The expected birthday is derived from fixed epoch milliseconds in the system zone, so it
        // matches in any zone.
        assertEquals("小宝 " + Instant.ofEpochMilli(1514736000000L).atZone(ZoneId.systemDefault()).toLocalDate(),
                text(home, R.id.tv_baby_info));
        String expiry = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(user.vipExpire) + "到期";
        assertEquals(expiry, text(home, R.id.tv_vip_date));
        // Loading the tab records the membership where AppSharedUtil.isVip reads it.
        assertTrue(AppSharedUtil.isVip());

        click(home, R.id.rl_vip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For a member, the dialog repeats the expiry text, and its confirm button leads to
        // ActPay.
        assertEquals(expiry, ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        next(home, ActPay.class);
    }

    /** A non-member sees no expiry; the dialog offers the membership and its details. */
    @Test
    public void nonMemberIsOfferedMembership() {
        centreTab("13800005302", false);
        assertFalse(home.findViewById(R.id.tv_vip_date).isShown());
        assertFalse(AppSharedUtil.isVip());

        click(home, R.id.rl_vip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即开通", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        // 198 yuan a year over 365 days is 0.542 yuan, shown as 0.54; UtilRulesTest checks the
        // same rule for 19800 cents.
        assertEquals("¥ 198/年（0.54元/天），开通后可享受365天定制化早教课程",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        Intent details = next(home, ActWebView.class);
        assertEquals(WebUrl.themes + "?id=32", details.getStringExtra("_obj"));
        // Cancel both opens the membership details, theme 32, and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The head and the rows open their screens. */
    @Test
    public void rowsOpenTheirScreens() {
        centreTab("13800005303", false);
        click(home, R.id.img_user_head);
        next(home, ActUserInfo.class);
        click(home, R.id.rl_buy);
        next(home, ActBuyList.class);
        click(home, R.id.rl_history);
        next(home, ActHistory.class);
        click(home, R.id.rl_msg);
        // The message screen is started from the intent the row produced, to check that it builds,
        // sets its title and keeps its reload view hidden.
        ActMessage message = Robolectric.buildActivity(ActMessage.class, next(home, ActMessage.class)).setup().get();
        assertEquals("消息提醒", text(message, R.id.nav_tv_title));
        assertEquals(View.GONE, message.findViewById(R.id.base_reload_view).getVisibility());
        click(home, R.id.rl_setting);
        next(home, ActSetting.class);
    }
}
