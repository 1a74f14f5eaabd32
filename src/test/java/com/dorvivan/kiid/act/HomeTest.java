/*
 * Robolectric tests of ActHome for a user logged in through AppTestSupport. The first checks that
 * starting the screen stores the backend's files/ address for images. It also checks that the tab
 * views act as a selector, the disabled tab being the current one. The second checks the
 * double-back exit, which depends on real elapsed time.
 */
package com.dorvivan.kiid.act;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The tabs switch, and the file-server address is kept where images read it. */
    @Test
    public void tabsSwitchAndFileAddressIsKept() {
        AppTestSupport.loginUser("13800005001");
        ActHome home = start(ActHome.class, null);
        assertEquals(AppTestSupport.backend().baseUrl() + "files/", AppSharedUtil.getAddress());
        // A disabled tab marks the selected one, and tab 1 starts selected.
        assertFalse(home.findViewById(R.id.tv_tab1Home).isEnabled());
        click(home, R.id.tv_tab3Home);
        assertFalse(home.findViewById(R.id.tv_tab3Home).isEnabled());
        assertTrue(home.findViewById(R.id.tv_tab1Home).isEnabled());
        // tv_user_name is shown only on tab 3's page, so it shows which page is visible; it is
        // hidden again once tab 2 is chosen.
        assertTrue(home.findViewById(R.id.tv_user_name).isShown());
        click(home, R.id.tv_tab2Home);
        assertFalse(home.findViewById(R.id.tv_tab2Home).isEnabled());
        assertTrue(home.findViewById(R.id.canlendar_view).isShown());
        assertFalse(home.findViewById(R.id.tv_user_name).isShown());
    }

    /** A back only warns, another after more than 2 s warns again, one within 2 s leaves. */
    @Test
    public void secondBackWithinTwoSecondsExits() throws InterruptedException {
        AppTestSupport.loginUser("13800005002");
        ActHome home = start(ActHome.class, null);
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // the screen reads the wall clock
        Thread.sleep(2100);
        home.onBackPressed();
        // Two toasts means the second back, coming more than 2 s after the first, warned again
        // instead of exiting.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // This back comes right after the previous one, well within 2 s, so the activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
