/*
 * Drives the training video screen with Robolectric's media player shadow and a chosen active
 * network. Each test opens it with the extras from train3001, then starts playback through
 * ll_start. Playback depends on the network type and on the jump_video setting held in
 * AppSharedUtil, and the shared MediaHelp player is checked for state and position. The dialogs
 * come in this order: a mobile-network prompt, a confirm-close prompt while playing, and a
 * congratulation once the three-second media ends and a history record reaches the backend user.
 */
package com.dorvivan.kiid.act.video;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.mvp.model.main.AddHistoryReq;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A training video, from tab 2's training list. */
@RunWith(RobolectricTestRunner.class)
public class ActDetailVideoTest {

    /** Every video the player is given plays for 3 s (the host has no decoder). */
    @Before
    public void player() {
        // Each source gets a 3000 ms duration with zero preparation delay, so playback completes
        // once the looper advances three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Makes the given connection type the active, connected network. With TYPE_WIFI playback
     * starts at once; with TYPE_MOBILE a prompt comes first.
     */
    private static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opened as tab 2 opens it: the train id and the history request built there. */
    private static Intent train3001() {
        // Fills the history request as tab 2 would; the saved record must repeat its train id,
        // name and content id.
        AddHistoryReq req = new AddHistoryReq();
        req.setToken(AppSharedUtil.getToken());
        req.setContentId(101);
        req.setCourseName("动作发展");
        req.setWeekday("day1");
        req.setTrainId(3001);
        req.setTrainName("抬头练习");
        // A train time of 120 seconds is shown as 2分0秒.
        req.setTrainTime(120);
        return new Intent().putExtras(ActDetailVideo.getJumpBundle(3001, req));
    }

    /**
     * Reads the message of the newest dialog, which these dialogs keep in tv_dialog_content.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /**
     * Clicks a button in the newest dialog and runs pending work so its effect is visible.
     */
    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /**
     * Shows the training, plays from the follow-along start (switch on), asks before closing while
     * playing, and at the end records the history and congratulates.
     */
    @Test
    public void playsToTheEndAndRecordsHistory() {
        Backend.User user = AppTestSupport.loginUser("13700003401");
        // With jump_video true the switch starts checked, and playback starts at position 1000
        // instead of 0.
        AppSharedUtil.saveBoolean("jump_video", true);
        network(ConnectivityManager.TYPE_WIFI);
        ActDetailVideo activity = start(ActDetailVideo.class, train3001());
        assertEquals("抬头练习", text(activity, R.id.tv_video_title));
        assertEquals("锻炼颈部力量", text(activity, R.id.tv_train_goal));
        assertEquals("2分0秒", text(activity, R.id.tv_traing_time));
        assertEquals("1-3个月", text(activity, R.id.tv_age_section));
        SwitchButton jump = (SwitchButton) activity.findViewById(R.id.sb_switch);
        assertTrue(jump.isChecked());

        click(activity, R.id.ll_start);
        assertTrue(MediaHelp.getInstance().isPlaying());
        assertEquals(1000, MediaHelp.getInstance().getCurrentPosition());
        // Toggling the switch writes false back to jump_video.
        jump.performClick();
        assertFalse(AppSharedUtil.getBoolean("jump_video", true));

        activity.findViewById(R.id.img_player_close).performClick();
        assertEquals("教学正在进行中，确认结束当前学习吗?", dialogText());
        // Confirming the close prompt does not finish the screen at once.
        dialogClick(R.id.btn_confirm);
        assertFalse(activity.isFinishing());

        // Advancing the looper three seconds completes the 3000 ms media, which adds the history
        // record and shows the congratulation; cancel then closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        JsonObject record = user.history.get(user.history.size() - 1);
        assertEquals(3001, record.get("trainId").getAsInt());
        assertEquals("抬头练习", record.get("trainName").getAsString());
        assertEquals(101, record.get("contentId").getAsInt());
        assertEquals("恭喜您完成学习", dialogText());
        dialogClick(R.id.btn_cancel);
        assertTrue(activity.isFinishing());
    }

    /** On a mobile network it asks first, and plays on "继续". */
    @Test
    public void mobileNetworkAsksBeforePlaying() {
        AppTestSupport.loginUser("13700003402");
        network(ConnectivityManager.TYPE_MOBILE);
        ActDetailVideo activity = start(ActDetailVideo.class, train3001());
        activity.findViewById(R.id.ll_start).performClick();
        assertEquals("您正在使用移动网络，是否继续", dialogText());
        // Nothing plays until the mobile prompt is confirmed.
        assertFalse(MediaHelp.getInstance().isPlaying());
        dialogClick(R.id.btn_confirm);
        assertTrue(MediaHelp.getInstance().isPlaying());
    }

    /** Closed while the video buffers, the screen stops the timer of the download-speed label. */
    @Test
    public void closingWhileBufferingStopsTheSpeedLabel() throws InterruptedException {
        AppTestSupport.loginUser("13700003404");
        network(ConnectivityManager.TYPE_WIFI);
        ActivityController<ActDetailVideo> controller = Robolectric.buildActivity(ActDetailVideo.class, train3001()).setup();
        AppTestSupport.idle();
        click(controller.get(), R.id.ll_start);
        // A buffering-start event makes the speed label visible; destroying the screen must then
        // stop its timer.
        shadowOf(MediaHelp.getInstance()).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        TextView speed = controller.get().findViewById(R.id.tv_speed);
        assertEquals(View.VISIBLE, speed.getVisibility());
        controller.pause().stop().destroy();
        // The real 1.5 s sleep lets wall-clock time pass, and idle runs anything posted meanwhile.
        // The label is then read, and it must be hidden with empty text.
        Thread.sleep(1500);
        AppTestSupport.idle();
        assertEquals(View.GONE, speed.getVisibility());
        assertEquals("", speed.getText().toString());
    }

    /** Opened without its extras it says so and closes. */
    @Test
    public void withoutExtrasShowsParameterError() {
        AppTestSupport.loginUser("13700003403");
        // A null intent carries no train id or request, so the screen shows a toast and finishes.
        ActDetailVideo activity = start(ActDetailVideo.class, null);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
