/*
 * Robolectric tests that drive screens directly instead of through the app's navigation. host()
 * attaches a fragment with its arguments to a bare FragmentActivity and runs pending work. web()
 * reaches the WebView inside a CustomWebView, so its Robolectric shadow can report loads and the
 * tests can call the screen's WebViewClient by hand. Other tests cover the share chooser,
 * MediaManager's background sound, and the volume settings kept through AppSharedUtil.
 */
package com.dorvivan.kiid.act;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.tab1.ActShareTest;
import com.dorvivan.kiid.fragment.CourseWebFragment;
import com.dorvivan.kiid.fragment.MusicSetFragment;
import com.dorvivan.kiid.fragment.PlayWebFragment;
import com.dorvivan.kiid.fragment.QuestionWebFragment;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.MediaManager;
import com.dorvivan.kiid.view.CustomWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens nothing in the app starts or hosts. The activities are started by intent
 * with their extras; each fragment is hosted, with its arguments, in a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest {

    /**
     * backend() runs before the fragment is attached, so the Backend is ready for the fragment's
     * first requests. commitNow() attaches the fragment synchronously, and idle() then runs
     * whatever it posted, so callers can assert on the returned activity at once.
     */
    private static FragmentActivity host(Fragment fragment, Bundle arguments) {
        AppTestSupport.backend();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTestSupport.idle();
        return activity;
    }

    /**
     * Every web screen tested here keeps its WebView inside a CustomWebView with id wv_content.
     * The returned shadow records the loaded URL, reloads and goBack calls, and hands out the
     * WebViewClient the screen installed.
     */
    private static ShadowWebView web(View parent) {
        WebView web = ((CustomWebView) parent.findViewById(R.id.wv_content)).getWebView();
        return shadowOf(web);
    }

    /** The share button shares the fixed link. */
    @Test
    public void shareTestSharesTheLink() {
        AppTestSupport.backend();
        ActShareTest activity = Robolectric.buildActivity(ActShareTest.class).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        // Item 1 of the chooser picks WEIXIN_CIRCLE (item 0 is WEIXIN elsewhere).
        // ShareAction.lastShared holds the platform and media of the latest share, so the link is
        // read back as the UMWeb's url.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared.platform);
        assertEquals("https://www.baidu.com/", ((UMWeb) ShareAction.lastShared.media).url);
    }

    /** The video page with its own loading and error views, retry, and the floating back. */
    @Test
    public void videoWebViewLoadsRetriesAndGoesBack() {
        AppTestSupport.backend();
        String url = WebUrl.themes + "?id=32";
        // The URL travels as an extra built by getJumpBundle, the same way a calling screen would
        // pass it.
        ActVideoWebView activity = Robolectric.buildActivity(ActVideoWebView.class,
                new Intent(RuntimeEnvironment.getApplication(), ActVideoWebView.class)
                        .putExtras(ActVideoWebView.getJumpBundle(url))).setup().get();
        ShadowWebView web = web(activity.getWindow().getDecorView());
        assertEquals(url, web.getLastLoadedUrl());
        View loading = activity.findViewById(R.id.load_own_view);
        // The shadow never loads pages, so the client callbacks are called by hand with a null
        // WebView; they drive the loading view and then the error view.
        web.getWebViewClient().onPageStarted(null, url, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        web.getWebViewClient().onReceivedError(null, -2, "net", url);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_ll_error).getVisibility());
        // Tapping the error view reloads the WebView exactly once, which only the shadow's reload
        // counter shows.
        activity.findViewById(R.id.reload_ll_error).performClick();
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(null, url);
        assertEquals(View.GONE, loading.getVisibility());

        activity.findViewById(R.id.fl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** CourseWebFragment loads its page under its title; its back steps through web history. */
    @Test
    public void courseWebFragmentLoadsAndGoesBack() {
        String url = WebUrl.content + "?id=51";
        FragmentActivity activity = host(new CourseWebFragment(), CourseWebFragment.getJumpBundle(url, "课程介绍"));
        ShadowWebView web = web(activity.getWindow().getDecorView());
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("课程介绍", text(activity, R.id.nav_tv_title));
        // setCanGoBack picks the branch layout_left takes: with history it calls goBack and the
        // host stays; without history the host activity finishes.
        web.setCanGoBack(true);
        activity.findViewById(R.id.layout_left).performClick();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        activity.findViewById(R.id.layout_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /** PlayWebFragment loads its page; the floating back leaves. */
    @Test
    public void playWebFragmentLoadsAndGoesBack() {
        String url = WebUrl.everyDay + "?recommendId=1";
        FragmentActivity activity = host(new PlayWebFragment(), PlayWebFragment.getJumpBundle(url));
        assertEquals(url, web(activity.getWindow().getDecorView()).getLastLoadedUrl());
        activity.findViewById(R.id.fl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** QuestionWebFragment hides its back button when IS_MUST is 1; a shown one leaves. */
    @Test
    public void questionWebFragmentBackShownUnlessMust() {
        String url = WebUrl.themes + "?id=42";
        // The second argument of getJumpBundle is the IS_MUST flag: 1 hides fl_back so the page
        // cannot be left that way, and 0 shows it.
        FragmentActivity must = host(new QuestionWebFragment(), QuestionWebFragment.getJumpBundle(url, 1));
        assertEquals(url, web(must.getWindow().getDecorView()).getLastLoadedUrl());
        assertEquals(View.GONE, must.findViewById(R.id.fl_back).getVisibility());
        FragmentActivity optional = host(new QuestionWebFragment(), QuestionWebFragment.getJumpBundle(url, 0));
        assertEquals(View.VISIBLE, optional.findViewById(R.id.fl_back).getVisibility());
        optional.findViewById(R.id.fl_back).performClick();
        assertTrue(optional.isFinishing());
    }

    /** MediaManager's background sound plays, on the first call and on the next. */
    @Test
    public void backgroundSoundPlaysEachTime() {
        // Every source is reported as 3000 ms long with no preparation delay, so prepare succeeds.
        // The create listener collects each MediaPlayer that MediaManager builds, and both checks
        // read the first player, so the second playSound2 must leave that one playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MediaManager.playSound2(RuntimeEnvironment.getApplication(), R.raw.kiid_video);
        AppTestSupport.idle();
        assertTrue(players.get(0).isPlaying());
        MediaManager.playSound2(RuntimeEnvironment.getApplication(), R.raw.kiid_video);
        AppTestSupport.idle();
        assertTrue(players.get(0).isPlaying());
        MediaManager.release(2);
    }

    /** MusicSetFragment shows the saved volumes and saves what the bars are set to. */
    @Test
    public void musicSetFragmentKeepsVolumes() {
        // Only act_voice is saved beforehand; bg_voice has no saved value, so the background bar
        // shows 50, the value the fragment falls back to.
        AppSharedUtil.saveInt("act_voice", 30);
        FragmentActivity activity = host(new MusicSetFragment(), MusicSetFragment.getJumpBundle(""));
        SeekBar action = (SeekBar) activity.findViewById(R.id.seekBar_action_voice);
        SeekBar background = (SeekBar) activity.findViewById(R.id.seekBar_bg_voice);
        assertEquals(30, action.getProgress());
        assertEquals(50, background.getProgress());
        // setProgress fires the bars' change listeners, which save each value at once without any
        // save button.
        action.setProgress(80);
        background.setProgress(10);
        assertEquals(80, AppSharedUtil.getInt("act_voice", 0));
        assertEquals(10, AppSharedUtil.getInt("bg_voice", 0));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
