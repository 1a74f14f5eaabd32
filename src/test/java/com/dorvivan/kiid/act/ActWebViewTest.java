/*
 * Tests ActWebView under Robolectric. open() registers an Events collector on the default EventBus
 * and starts the screen with a jump bundle. The web view's shadow lets a test read the loaded URL,
 * feed progress and page-finished callbacks, set back history and call the registered JavaScript
 * object. Favourites are checked in the backend's FAVOURITES map and through the right nav icon's
 * drawable resource.
 */
package com.dorvivan.kiid.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.eventbus.RefreshBean;
import com.dorvivan.kiid.eventbus.WebBean;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.view.CustomWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.CourseEndpoints;
import de.greenrobot.event.EventBus;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page with progress, title and web-history back; the collect toggle; the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class ActWebViewTest {

    /** What the screen posts on the EventBus. */
    public static class Events {
        /**
         * Filled on the main thread as the screen posts; a test reads it by index or size.
         */
        public final List<Object> posted = new ArrayList<>();

        /**
         * The onEventMainThread name is how this EventBus finds the handler for each event type.
         */
        public void onEventMainThread(RefreshBean event) {
            posted.add(event);
        }

        public void onEventMainThread(WebBean event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();

    @After
    public void unregister() {
        // Unregistering keeps one test's collector from receiving the next test's events on the
        // shared default bus.
        EventBus.getDefault().unregister(events);
    }

    private ActWebView open(Bundle extras) {
        // Registered before the screen starts, so events posted while it opens are caught too.
        EventBus.getDefault().register(events);
        return start(ActWebView.class, new Intent().putExtras(extras));
    }

    private static WebView web(ActWebView activity) {
        // The WebView lives inside CustomWebView, so the shadow is taken from its getWebView.
        return ((CustomWebView) activity.findViewById(R.id.wv_content)).getWebView();
    }

    private static int icon(ActWebView activity) {
        // getCreatedFromResId gives the resource the drawable was made from, which tells the
        // collected icon from the other.
        return shadowOf(((ImageView) activity.findViewById(R.id.nav_iv_right)).getDrawable()).getCreatedFromResId();
    }

    private static void collect(ActWebView activity) {
        click(activity, R.id.nav_iv_right);
    }

    /** Loads the page and shows its progress until it is loaded; back steps through web history. */
    @Test
    public void readsPageWithProgressTitleAndBack() {
        AppTestSupport.loginUser("13700003101");
        ActWebView activity = open(ActWebView.getJumpBundle(WebUrl.themes + "?id=41"));
        ShadowWebView web = shadowOf(web(activity));
        assertEquals(WebUrl.themes + "?id=41", web.getLastLoadedUrl());
        // Feeding the chrome client 60 must move the progress bar to 60; the page-finished
        // callback must then hide it.
        web.getWebChromeClient().onProgressChanged(web(activity), 60);
        assertEquals(60, ((NumberProgressBar) activity.findViewById(R.id.number_progress_bar)).getProgress());
        web.getWebViewClient().onPageFinished(web(activity), WebUrl.themes + "?id=41");
        assertEquals(View.GONE, activity.findViewById(R.id.number_progress_bar).getVisibility());

        // With history, the left nav button goes back in the page instead of closing; without it,
        // back closes the screen.
        web.setCanGoBack(true);
        activity.findViewById(R.id.layout_left).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The collect toggle adds the article to the stand-in's favourites, then removes it. */
    @Test
    public void collectAddsThenRemovesFavourite() {
        Backend.User user = AppTestSupport.loginUser("13700003102");
        ActWebView activity = open(ActWebView.getJumpBundle(WebUrl.themes + "?id=41", "宝宝趴着的好处", "collect", false, 41));
        assertEquals("宝宝趴着的好处", text(activity, R.id.nav_tv_title));
        assertEquals(R.drawable.ic_not_collect, icon(activity));

        collect(activity);
        assertTrue(CourseEndpoints.FAVOURITES.get(user).contains(41));
        assertEquals(R.drawable.ic_collected, icon(activity));
        collect(activity);
        assertFalse(CourseEndpoints.FAVOURITES.get(user).contains(41));
        assertEquals(R.drawable.ic_not_collect, icon(activity));
        // One event is expected per toggle: one for the add and one for the remove.
        assertEquals(2, events.posted.size());
    }

    /** An add that meets an expired token is repeated once the token is renewed. */
    @Test
    public void addRetriedAfterTokenRenewalStillAdds() {
        Backend.User user = AppTestSupport.loginUser("13700003103");
        ActWebView activity = open(ActWebView.getJumpBundle(WebUrl.themes + "?id=42", "", "collect", false, 42));
        // The token is expired after the screen opens, so the add is the first request to meet it.
        AppTestSupport.backend().expireToken(user);
        collect(activity);
        assertTrue(CourseEndpoints.FAVOURITES.get(user).contains(42));
        assertEquals(R.drawable.ic_collected, icon(activity));
    }

    /** A failed add shows the stand-in's message and keeps the icon. */
    @Test
    public void failedAddShowsMessage() {
        AppTestSupport.loginUser("13700003104");
        // Article 999 is unknown to the backend, which answers with the message the toast must
        // show.
        ActWebView activity = open(ActWebView.getJumpBundle(WebUrl.themes + "?id=999", "", "collect", false, 999));
        collect(activity);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_not_collect, icon(activity));
    }

    /** The page's course.getId(s) posts WebBean(s) and closes the screen. */
    @Test
    public void courseGetIdPostsAndFinishes() {
        AppTestSupport.loginUser("13700003105");
        ActWebView activity = open(ActWebView.getJumpBundle(WebUrl.themes + "?id=32", "年费会员详情"));
        ((ActWebView.course) shadowOf(web(activity)).getJavascriptInterface("course")).getId("32");
        // The bridge call hands its work to the main thread, so idle() must run before the posted
        // WebBean and the finish can be seen.
        AppTestSupport.idle();
        assertEquals("32", ((WebBean) events.posted.get(0)).getId());
        assertTrue(activity.isFinishing());
    }
}
