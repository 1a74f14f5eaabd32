/*
 * Runs ActAudioWeb on two page kinds and calls its JavaScript bridge by hand, since the WebView
 * shadow runs no script. The audio page hides title and share, and its getSeriesId call opens
 * ActPay for the course. The daily page keeps share visible and its getShareId call sets the image
 * the share dialog sends. Back first steps through web history, then finishes the screen.
 */
package com.dorvivan.kiid.act.video;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.view.CustomWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listening or reading in ActAudioWeb, its JS bridge, share and back. */
@RunWith(RobolectricTestRunner.class)
public class ActAudioWebTest {

    /**
     * Builds the intent from getJumpBundle, so url and title reach the screen the same way callers
     * pass them.
     */
    private static ActAudioWeb open(String url, String title) {
        return start(ActAudioWeb.class, new Intent().putExtras(ActAudioWeb.getJumpBundle(url, title)));
    }

    /**
     * The WebView sits inside CustomWebView, so load history and bridge objects are read from the
     * inner view.
     */
    private static WebView web(ActAudioWeb activity) {
        return ((CustomWebView) activity.findViewById(R.id.wv_content)).getWebView();
    }

    /** An audio page hides title and share; its audio.getSeriesId opens ActPay for that course. */
    @Test
    public void audioPageBridgeOpensPay() {
        AppTestSupport.loginUser("13700003301");
        // The URL carries course id, current item, type, token and isVip, and the page must load
        // it unchanged.
        String url = WebUrl.audio + "?id=51&currentId=5102&type=1&token=" + AppSharedUtil.getToken() + "&isVip=0";
        ActAudioWeb activity = open(url, "");
        assertEquals(url, shadowOf(web(activity)).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_audio_title).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_audio_share).getVisibility());

        ((ActAudioWeb.audio) shadowOf(web(activity)).getJavascriptInterface("audio")).getSeriesId("51");
        Intent pay = next(activity, ActPay.class);
        assertEquals(51, pay.getIntExtra("id", -1));
    }

    /**
     * The daily page: its audio.getShareId call (run here as a browser would, since the
     * WebView runs no script) sets the image shared; back steps through web history.
     */
    @Test
    public void pageSharesTheImageItNamesAndGoesBack() throws Exception {
        AppTestSupport.loginUser("13700003302");
        ActAudioWeb activity = open(WebUrl.everyDay + "?recommendId=1&token=" + AppSharedUtil.getToken(), "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_audio_share).getVisibility());

        // The loaded page is fetched and read whole: the \A delimiter matches only at input start,
        // so next returns all the text.
        String page = new Scanner(new URL(shadowOf(web(activity)).getLastLoadedUrl()).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // Captures the single-quoted argument the page passes to audio.getShareId, so the test
        // uses the id the page itself names.
        Matcher call = Pattern.compile("audio\\.getShareId\\('([^']*)'\\)").matcher(page);
        assertTrue(call.find());
        ((ActAudioWeb.audio) shadowOf(web(activity)).getJavascriptInterface("audio")).getShareId(call.group(1));
        activity.findViewById(R.id.img_audio_share).performClick();
        // Item 1 of the share chooser is picked. The shared image is the saved address followed by
        // home_cover.png.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(AppSharedUtil.getAddress() + "home_cover.png", ((UMImage) ShareAction.lastShared.media).url);

        ShadowWebView web = shadowOf(web(activity));
        // With canGoBack true, back calls goBack once and keeps the screen. With it false, the
        // same press finishes the screen. Idle runs after each change so the state is set before
        // the click.
        web.setCanGoBack(true);
        AppTestSupport.idle();
        activity.findViewById(R.id.img_back).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        AppTestSupport.idle();
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
