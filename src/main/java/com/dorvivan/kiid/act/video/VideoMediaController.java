/*
 * Builds the strip under a video from a layout and turns its taps and drags into calls on a
 * MediaControlImpl set by the owner. State flows back the other way: setPlayState swaps the icon
 * and stores the flag sent with the next play tap, setProgressBar and setPlayProgressTxt update
 * the bar and time text, and playFinish shows the ended state. Every listener checks for a missing
 * MediaControlImpl, so input before setMediaControl is ignored.
 */
package com.dorvivan.kiid.act.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvivan.kiid.R;

import java.util.Locale;

/**
 * 视频下面的控制条：播放/暂停、进度条、"已播/总长"时间、全屏/退出全屏。操作交给MediaControlImpl。
 */
public class VideoMediaController extends LinearLayout {

    /**
     * 拖动进度条：START开始拖，DOING拖动中（进度为百分比），STOP放手
     */
    public enum ProgressState {
        START, DOING, STOP
    }

    /**
     * onPlay receives the flag as last set through setPlayState, so the owner decides whether to
     * pause or resume.
     */
    public interface MediaControlImpl {
        void onPlay(boolean isPlaying);

        void expand();

        void shrink();

        void onProgressChange(ProgressState state, int progress);
    }

    private ImageView mIvPlay;
    private SeekBar mSbProgress;
    private TextView mTvTime;
    private ImageView mIvExpand;
    private MediaControlImpl mMediaControl;
    /**
     * Changes only through setPlayState; the controller never asks the player.
     */
    private boolean isPlaying;

    public VideoMediaController(Context context) {
        this(context, null);
    }

    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true);
        mIvPlay = (ImageView) findViewById(R.id.iv_controller_play);
        mSbProgress = (SeekBar) findViewById(R.id.sb_controller_progress);
        mTvTime = (TextView) findViewById(R.id.tv_controller_time);
        mIvExpand = (ImageView) findViewById(R.id.iv_controller_expand);
        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaControl != null) {
                    mMediaControl.onPlay(isPlaying);
                }
            }
        });
        mIvExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaControl == null) {
                    return;
                }
                // 按界面现在的方向切换：返回键退出全屏时不经过这里
                if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // The cast needs the view's context to be an Activity; the requested
                    // orientation, not the current one, sends landscape to shrink and anything
                    // else to expand.
                    mMediaControl.shrink();
                } else {
                    mMediaControl.expand();
                }
            }
        });
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set through setProgressBar also fires this callback, with fromUser
                // false, so only user drags are reported as DOING.
                if (fromUser && mMediaControl != null) {
                    mMediaControl.onProgressChange(ProgressState.DOING, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mMediaControl != null) {
                    // START and STOP pass the bar's current value, so STOP carries the position
                    // where the finger was lifted.
                    mMediaControl.onProgressChange(ProgressState.START, seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaControl != null) {
                    mMediaControl.onProgressChange(ProgressState.STOP, seekBar.getProgress());
                }
            }
        });
    }

    public void setMediaControl(MediaControlImpl mediaControl) {
        mMediaControl = mediaControl;
    }

    public void setPlayState(boolean isPlaying) {
        this.isPlaying = isPlaying;
        mIvPlay.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * 时间为毫秒，显示为"已播/总长"
     */
    public void setPlayProgressTxt(int playTime, int allTime) {
        mTvTime.setText(formatTime(playTime) + "/" + formatTime(allTime));
    }

    /**
     * Both values are on the bar's scale, and playFinish treats 100 as full.
     */
    public void setProgressBar(int progress, int secondaryProgress) {
        mSbProgress.setProgress(progress);
        mSbProgress.setSecondaryProgress(secondaryProgress);
    }

    /**
     * 播放完：进度条走满，时间显示总长，显示为暂停状态
     */
    public void playFinish(int duration) {
        setPlayState(false);
        mSbProgress.setProgress(100);
        setPlayProgressTxt(duration, duration);
    }

    private static String formatTime(int ms) {
        // Integer division drops the milliseconds and minutes are never wrapped into hours:
        // 3725000 ms gives 3725 s, shown as 62:05.
        int s = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }
}
