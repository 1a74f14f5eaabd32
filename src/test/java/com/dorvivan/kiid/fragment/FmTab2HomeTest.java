/*
 * Robolectric tests of the course tab: each pins HomeEndpoints.clock to a chosen local day, logs
 * in a user whose baby has a known birthday, starts ActHome and switches to the tab. The helpers
 * reach into nested RecyclerViews, a horizontal strip of week pages each holding seven day cells,
 * and into the latest dialog, so a test can tap a day or a training and check what opens. The
 * user's VIP and assessment flags decide whether a training plays, offers the purchase or asks for
 * the assessment first.
 */
package com.dorvivan.kiid.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.tab2.ActVipTest;
import com.dorvivan.kiid.act.tab3.ActUserInfo;
import com.dorvivan.kiid.act.video.ActDetailVideo;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.mvp.model.main.AddHistoryReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import backend.Backend;
import de.greenrobot.event.EventBus;
import backend.HomeEndpoints;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course tab on Wednesday 2024-05-15 (cells Monday 0 … Sunday 6; Sundays are family days),
 * for a baby born on 2024-01-01. */
@RunWith(RobolectricTestRunner.class)
public class FmTab2HomeTest {
    /**
     * The system zone is used both to pin the clock and to turn birthdays into epoch milliseconds,
     * so local dates agree whatever zone the machine is in.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private Backend.User user;
    private ActHome home;

    @Before
    public void setToday() {
        today(LocalDate.of(2024, 5, 15));
    }

    @After
    public void realToday() {
        HomeEndpoints.clock = Clock.systemDefaultZone();
    }

    private static void today(LocalDate date) {
        HomeEndpoints.clock = Clock.fixed(date.atTime(10, 0).atZone(ZONE).toInstant(), ZONE);
    }

    private void courseTab(String phone, boolean vip, boolean tested) {
        user = AppTestSupport.loginUser(phone);
        // The birthday is stored as the epoch milliseconds of local midnight on 1 January.
        user.babies.get(0).birthday = LocalDate.of(2024, 1, 1).atStartOfDay(ZONE).toInstant().toEpochMilli();
        user.vip = vip;
        user.finishVipTest = tested;
        // The flags are set before the screen starts and before the tab opens, so the tab's first
        // load sees them.
        home = start(ActHome.class, null);
        click(home, R.id.tv_tab2Home);
    }

    private View item(int listId, int position) {
        RecyclerView list = (RecyclerView) home.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View cell(int page, int day) {
        // page is a position in the week strip; the cell is looked up inside that page's own list.
        RecyclerView week = (RecyclerView) item(R.id.rv_calendar, page).findViewById(R.id.rv_item_calendar);
        return week.findViewHolderForAdapterPosition(day).itemView;
    }

    private void pick(int day) {
        // Only the first page is used, which holds the current week; idling lets the load for the
        // picked day finish before the checks run.
        cell(0, day).performClick();
        AppTestSupport.idle();
    }

    private Dialog dialog(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        return dialog;
    }

    /** The whole week shows, today is picked, another day and the article open. */
    @Test
    public void weekShowsAndPickedDayShowsItsCourse() {
        courseTab("13800005201", false, false);
        // A left edge of 0 means the strip starts on the current week's page.
        assertEquals(0, item(R.id.rv_calendar, 0).getLeft());
        assertEquals("今", text(cell(0, 2), R.id.tv_class_week));
        // Tuesday, already past, shows as learned; Thursday, still ahead, shows as locked.
        assertTrue(cell(0, 1).findViewById(R.id.img_class_learned).isShown());
        assertTrue(cell(0, 3).findViewById(R.id.img_class_lock).isShown());
        // Today has three trainings, and none is done yet.
        assertEquals("0/3", text(home, R.id.tv_course_num));
        assertEquals("此课程为通用课程，开通年卡会员后享受定制课程", text(home, R.id.tv_tips));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_today_must)).getAdapter().getItemCount());

        click(home, R.id.tv_article_name);
        Intent intent = next(home, ActWebView.class);
        // The article opens in ActWebView, with its theme id 42 in the URL and its title as the
        // tag.
        assertEquals(WebUrl.themes + "?id=42", intent.getStringExtra("_obj"));
        assertEquals("和宝宝说话的技巧", intent.getStringExtra("_tag"));

        pick(1);
        // Tuesday has two trainings, and the today recommendation is hidden for any day other than
        // today.
        assertEquals("0/2", text(home, R.id.tv_course_num));
        assertFalse(home.findViewById(R.id.ll_today_recommend).isShown());

        pick(6);
        assertTrue(home.findViewById(R.id.card_family_day).isShown());
        assertEquals("确认完成", text(home, R.id.btn_family_finish));
        click(home, R.id.btn_family_finish);
        // Sunday 19 May is still ahead of the pinned Wednesday, so finishing it is refused.
        assertEquals("未到学习日", ShadowToast.getTextOfLatestToast());
    }

    /** A failed load says why and shows the offline panel. */
    @Test
    public void failedLoadShowsOfflinePanel() {
        user = AppTestSupport.loginUser("13800005202");
        // With no baby the tab's load fails; here the screen is built directly rather than through
        // start.
        user.babies.clear();
        home = Robolectric.buildActivity(ActHome.class).setup().get();
        click(home, R.id.tv_tab2Home);
        assertEquals("请先添加宝宝", ShadowToast.getTextOfLatestToast());
        assertTrue(home.findViewById(R.id.ll_no_cause_layout).isShown());
        assertEquals("当前网络状况较差，请重新加载", text(home, R.id.tv_other_small_tips));
    }

    /** Taps the arrow: the strip scrolls to its end, which asks for the week before. */
    private void tapArrow() {
        home.findViewById(R.id.img_right_arrow).performClick();
        // Two seconds of main-looper time let the scroll end and the request it starts deliver its
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The arrow loads the week before, whose days can be picked; a week without courses only says so. */
    @Test
    public void previousWeekLoadsAndMissingWeekToasts() {
        courseTab("13800005203", false, false);
        tapArrow();
        // The strip grows from two pages to three.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_calendar)).getAdapter().getItemCount());
        // The current week begins on Monday 13 May, so a first cell showing 6 means page 1 now
        // holds the week before.
        assertEquals("6", text(cell(1, 0), R.id.tv_class_calender));
        cell(1, 6).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.findViewById(R.id.card_family_day).isShown());
        click(home, R.id.tv_tab1Home);
        click(home, R.id.tv_tab2Home);
        // Reopening the tab reloads without a toast and returns to two pages and today's 0/3, so
        // the loaded week is not kept.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_calendar)).getAdapter().getItemCount());
        assertEquals("0/3", text(home, R.id.tv_course_num));

        user = AppTestSupport.loginUser("13800005204");
        // A baby born on 14 May has no earlier week of courses, so the arrow only shows a toast
        // and adds no page.
        user.babies.get(0).birthday = LocalDate.of(2024, 5, 14).atStartOfDay(ZONE).toInstant().toEpochMilli();
        home = start(ActHome.class, null);
        click(home, R.id.tv_tab2Home);
        tapArrow();
        assertEquals("尚无上周课程", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_calendar)).getAdapter().getItemCount());
    }

    /** Without VIP the first training plays, the others offer the purchase; a locked day plays none. */
    @Test
    public void freeTrainingPlaysOthersOfferPurchase() {
        courseTab("13800005205", false, false);
        item(R.id.rv_today_must, 0).performClick();
        Intent intent = next(home, ActDetailVideo.class);
        // The first training, course 3006, plays for free and passes an AddHistoryReq in the obj
        // extra.
        assertEquals(3006, intent.getIntExtra("courseId", 0));
        assertTrue(intent.getSerializableExtra("obj") instanceof AddHistoryReq);

        item(R.id.rv_today_must, 1).performClick();
        // Confirming the purchase dialog leads to ActPay; cancelling it leads to the membership
        // details page, theme 32.
        dialog("尚未购买年费会员").findViewById(R.id.btn_confirm).performClick();
        next(home, ActPay.class);
        item(R.id.rv_today_must, 2).performClick();
        dialog("尚未购买年费会员").findViewById(R.id.btn_cancel).performClick();
        intent = next(home, ActWebView.class);
        assertEquals(WebUrl.themes + "?id=32", intent.getStringExtra("_obj"));
        assertEquals("年费会员详情", intent.getStringExtra("_tag"));

        // Thursday is locked, so even the free first training starts no screen.
        pick(3);
        item(R.id.rv_today_must, 0).performClick();
        assertEquals("未到学习日", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** A VIP is sent to the assessment first, then plays any training. */
    @Test
    public void vipTrainingNeedsAssessment() {
        courseTab("13800005206", true, false);
        item(R.id.rv_today_must, 1).performClick();
        dialog("宝宝评测").findViewById(R.id.btn_confirm).performClick();
        // The assessment is opened for the user's default baby.
        assertEquals(user.defaultBabyId, next(home, ActVipTest.class).getIntExtra("babyId", 0));

        // The flag is changed on the user, then the tab is left and reopened so it loads again
        // with the new value.
        user.finishVipTest = true;
        click(home, R.id.tv_tab1Home);
        click(home, R.id.tv_tab2Home);
        // After the assessment, the tip becomes advice for the baby instead of the general-course
        // notice.
        assertEquals("多和宝宝说话，回应宝宝的每一个声音。", text(home, R.id.tv_tips));
        item(R.id.rv_today_must, 1).performClick();
        assertEquals(3005, next(home, ActDetailVideo.class).getIntExtra("courseId", 0));
    }

    /** A VIP who took the assessment finishes today's family day; others are stopped first. */
    @Test
    public void familyDayFinishes() {
        // The day is pinned to Sunday 19 May before the tab opens, so today's card is the family
        // day.
        today(LocalDate.of(2024, 5, 19));
        courseTab("13800005207", false, false);
        click(home, R.id.btn_family_finish);
        dialog("尚未购买年费会员");

        // Each call logs in a new user and starts a new ActHome, so the latest dialog belongs to
        // that screen.
        courseTab("13800005208", true, false);
        click(home, R.id.btn_family_finish);
        dialog("宝宝评测");

        courseTab("13800005209", true, true);
        assertTrue(home.findViewById(R.id.card_family_day).isShown());
        assertEquals("家庭日：全家福", text(home, R.id.tv_family_title));
        View finish = home.findViewById(R.id.btn_family_finish);
        assertEquals("确认完成", text(home, R.id.btn_family_finish));
        click(home, R.id.btn_family_finish);
        assertEquals("已完成", text(home, R.id.btn_family_finish));
        assertFalse(finish.isEnabled());
        // Finished days are stored per user as the default baby id, a slash and the ISO date.
        assertTrue(HomeEndpoints.FAMILY_FINISHED.get(user).contains(user.defaultBabyId + "/2024-05-19"));
        click(home, R.id.tv_tab1Home);
        click(home, R.id.tv_tab2Home);
        // The finished state survives a reload of the tab.
        assertEquals("已完成", text(home, R.id.btn_family_finish));
        assertFalse(finish.isEnabled());
    }

    /** The week strip stops listening for picked days when its screen is gone. */
    @Test
    public void calendarLeavesTheBusWithItsScreen() {
        AppTestSupport.loginUser("13800005211");
        ActivityController<ActHome> controller = Robolectric.buildActivity(ActHome.class).setup();
        AppTestSupport.idle();
        click(controller.get(), R.id.tv_tab2Home);
        View calendar = controller.get().findViewById(R.id.canlendar_view);
        // The calendar view registers itself on the default bus, which is a new instance in every
        // test.
        assertTrue(EventBus.getDefault().isRegistered(calendar));
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(calendar));
    }

    /** The head image opens the user's page. */
    @Test
    public void headOpensUserInfo() {
        courseTab("13800005210", false, false);
        click(home, R.id.img_user_head);
        next(home, ActUserInfo.class);
    }
}
