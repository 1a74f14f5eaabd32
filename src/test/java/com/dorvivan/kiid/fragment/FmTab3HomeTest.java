package com.dorvivan.kiid.fragment;

import android.app.Dialog;
import android.content.Intent;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FmTab3HomeTest {
    private Backend.User user;
    private ActHome home;

    private void centreTab(String phone, boolean vip) {
        user = AppTestSupport.loginUser(phone);
        user.vip = vip;
        user.vipExpire = 1767196800000L;
        home = Robolectric.buildActivity(ActHome.class).setup().get();
        AppTestSupport.idle();
        click(R.id.tv_tab3Home);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String started() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks the view; idling lets ButterKnife take the next click. */
    private void click(int id) {
        home.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** #28, #29: a member sees the expiry, and the VIP dialog offers renewal. */
    @Test
    public void memberSeesExpiryAndRenewal() {
        centreTab("13800005301", true);
        assertEquals("测试妈妈", text(R.id.tv_user_name));
        assertEquals("小宝 " + Instant.ofEpochMilli(1514736000000L).atZone(ZoneId.systemDefault()).toLocalDate(),
                text(R.id.tv_baby_info));
        String expiry = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(user.vipExpire) + "到期";
        assertEquals(expiry, text(R.id.tv_vip_date));
        assertTrue(AppSharedUtil.isVip());

        click(R.id.rl_vip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(expiry, ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(ActPay.class.getName(), started());
    }

    /** #28, #29: a non-member sees no expiry; the dialog offers the membership and its details. */
    @Test
    public void nonMemberIsOfferedMembership() {
        centreTab("13800005302", false);
        assertFalse(home.findViewById(R.id.tv_vip_date).isShown());
        assertFalse(AppSharedUtil.isVip());

        click(R.id.rl_vip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即开通", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        assertEquals("¥ 198/年（0.54元/天），开通后可享受365天定制化早教课程",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(ActWebView.class.getName(), details.getComponent().getClassName());
        assertEquals(WebUrl.themes + "?id=32", details.getStringExtra("_obj"));
        assertFalse(dialog.isShowing());
    }

    /** #27, #30: the head and the rows open their screens. */
    @Test
    public void rowsOpenTheirScreens() {
        centreTab("13800005303", false);
        click(R.id.img_user_head);
        assertEquals(ActUserInfo.class.getName(), started());
        click(R.id.rl_buy);
        assertEquals(ActBuyList.class.getName(), started());
        click(R.id.rl_history);
        assertEquals(ActHistory.class.getName(), started());
        click(R.id.rl_msg);
        assertEquals(ActMessage.class.getName(), started());
        click(R.id.rl_setting);
        assertEquals(ActSetting.class.getName(), started());
    }
}
