/*
 * Robolectric tests of the home tab: each logs in a new user by phone number, starts ActHome, and
 * checks the dashboard's texts, the study-click record and the screens its cards and lists open.
 * The backend's day is pinned through the static HomeEndpoints.clock, which is set before each
 * test and restored after it, so the dates in counts and checks do not depend on when the tests
 * run.
 */
package com.dorvivan.kiid.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.act.tab1.ActBoutiqueList;
import com.dorvivan.kiid.act.tab1.ActGrowCourse;
import com.dorvivan.kiid.act.video.ActAudioWeb;
import com.dorvivan.kiid.http.WebUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import backend.Backend;
import backend.HomeEndpoints;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.tap;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FmTab1HomeTest {
    /**
     * The fixed clock and the real one both use the system zone, so the pinned instant reads back
     * as 15 May at 10:00 local time.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    @Before
    public void setToday() {
        HomeEndpoints.clock = Clock.fixed(LocalDate.of(2024, 5, 15).atTime(10, 0).atZone(ZONE).toInstant(), ZONE);
    }

    @After
    public void realToday() {
        // The clock is static, so without this reset later test classes would still see 15 May.
        HomeEndpoints.clock = Clock.systemDefaultZone();
    }

    /** The dashboard shows the stand-in's greeting, counts, recommendation and lists. */
    @Test
    public void dashboardShows() {
        AppTestSupport.loginUser("13800005101");
        ActHome home = start(ActHome.class, null);
        assertEquals("小宝", text(home, R.id.tv_main_name));
        assertEquals("早上好，新的一天和宝宝一起成长", text(home, R.id.tv_hollow));
        assertEquals("0-3岁科学早教精品课", text(home, R.id.tv_class_title));
        // The number of babies learning today varies, so only the shape of the sentence is
        // checked.
        assertTrue(text(home, R.id.tv_join_baby_num).matches("今日已有\\d+位宝宝参与学习"));
        assertEquals("已连续学习0天", text(home, R.id.tv_continuous_learning));
        assertEquals("亲子共读从几岁开始", text(home, R.id.tv_recommend_title));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rv_phy)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_growing)).getAdapter().getItemCount());
    }

    /** Start learning counts the click and opens the course tab. */
    @Test
    public void startLearningOpensCourseTab() {
        Backend.User user = AppTestSupport.loginUser("13800005102");
        ActHome home = start(ActHome.class, null);
        click(home, R.id.btn_start);
        // The click is stored for this user under the pinned date, 2024-05-15.
        assertTrue(HomeEndpoints.STUDY_CLICKS.get(user).contains(LocalDate.of(2024, 5, 15)));
        // The course tab's button becomes disabled once that tab is showing, and the tab's week
        // calendar becomes visible.
        assertFalse(home.findViewById(R.id.tv_tab2Home).isEnabled());
        assertTrue(home.findViewById(R.id.canlendar_view).isShown());
    }

    /** The recommendation, boutique card, a theme and a story open their screens. */
    @Test
    public void cardsAndListsOpenTheirScreens() {
        AppTestSupport.loginUser("13800005103");
        ActHome home = start(ActHome.class, null);
        click(home, R.id.rl_today);
        Intent intent = next(home, ActAudioWeb.class);
        // The recommendation's id 2 and the login token are put into the web URL passed in the
        // _obj extra.
        assertTrue(intent.getStringExtra("_obj").startsWith(WebUrl.everyDay + "?recommendId=2&token="));

        click(home, R.id.rl_excellent);
        next(home, ActBoutiqueList.class);

        // Position 1 of the themes list passes id 22 and its title to ActGrowCourse.
        intent = tap(home, (RecyclerView) home.findViewById(R.id.rv_phy), 1);
        assertEquals(ActGrowCourse.class.getName(), intent.getComponent().getClassName());
        assertEquals(22, intent.getIntExtra("id", 0));
        assertEquals("精细动作", intent.getStringExtra("title"));

        intent = tap(home, (RecyclerView) home.findViewById(R.id.rv_growing), 0);
        assertEquals(ActAudioWeb.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("_obj").startsWith(WebUrl.audio + "?currentId=31&type=2&token="));
        // The story's URL names id 31 and type 2, and it ends with the VIP flag.
        assertTrue(intent.getStringExtra("_obj").endsWith("&isVip=1"));
    }
}
