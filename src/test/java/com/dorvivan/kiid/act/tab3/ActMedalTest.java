/*
 * Checks the medal wall screen in two states. A logged-in user's load finishes and hides the
 * reload view. After the token is cleared, a fresh start shows a login toast and the error panel.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Intent;
import android.view.View;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActMedalTest {

    @Test
    public void theMedalWallLoadsTheMedalsAndHidesTheLoadingView() {
        AppTestSupport.loginUser("13900000471");
        ActMedal activity = Robolectric.buildActivity(ActMedal.class,
                new Intent(RuntimeEnvironment.getApplication(), ActMedal.class)).setup().get();
        assertEquals("勋章墙", text(activity, R.id.nav_tv_title));
        // The reload view is read only after queued main-thread work has run, so the load that
        // setup started has applied its result.
        AppTestSupport.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.base_reload_view).getVisibility());

        // An empty saved token makes the next start behave as logged out. A new activity is
        // started because the first one has already loaded with a valid token.
        AppSharedUtil.saveString("token", "");
        activity = start(ActMedal.class, null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_ll_error).getVisibility());
    }
}
