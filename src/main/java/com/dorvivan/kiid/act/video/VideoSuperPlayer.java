/*
 * Shows video from a caller-supplied MediaPlayer on a TextureView, with an overlay controller, a
 * loading spinner and a buffering-speed label. The caller passes the player and URL to loadAndPlay
 * and then calls startPlay(true); the prepared listener starts playback and arms a delayed
 * auto-hide message and a one-second progress timer. Timer threads never touch views; they post
 * messages to mHandler, which updates the controller and speed label on the thread that built the
 * view. Controller actions, swipe gestures and player callbacks all go through pausePlay,
 * startPlay(false) and the timer reset and stop helpers, while close stops every timer and
 * releases the player.
 */
package com.dorvivan.kiid.act.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VideoSuperPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener {
    private Context mContext;

    private TextureView mSuperVideoView;
    private TextView tvSpeed;
    private VideoMediaController mMediaController;
    private View mProgressBarView;
    private ImageView mPlayBtn;
    private FrameLayout mInitLayout;
    private VideoPlayCallbackImpl mVideoPlayCallback;

    private MediaPlayer mPlayer;


    private Timer mUpdateTimer;
    private Timer mSpeedTimer;
    private TimerTask mTimerTask;

    /**
     * Milliseconds the controller stays up after the last interaction before MSG_HIDE_CONTROLLER
     * hides it.
     */
    private final int TIME_SHOW_CONTROLLER = 5000;
    /**
     * Milliseconds between progress-timer ticks.
     */
    private final int TIME_UPDATE_PLAY_TIME = 1000;

    private final int MSG_HIDE_CONTROLLER = 10;
    private final int MSG_UPDATE_PLAY_TIME = 11;
    private final int MSG_SHOW_DOWNLOAD_SPEED = 12;

    /**
     * Horizontal swipe thresholds in pixels and pixels per second; PLAYER_SEEK_TIME is the seek
     * step in milliseconds.
     */
    private final int FLING_MIN_DISTANCE = 150;
    private final int FLING_MIN_VELOCITY = 200;
    private final int PLAYER_SEEK_TIME = 5000;

    private GestureDetector mGestureDetector;
    private Surface mSurface = null;
    /**
     * Latest buffering percentage from the buffering listener, drawn as the secondary progress on
     * the next progress tick.
     */
    private int progressSec = 0;//二次进度条
    /**
     * Start position in milliseconds; onPrepared applies it once and then sets it back to 0.
     */
    private int seekTime = 0;
    private boolean isPause = false;

    /**
     * Previous AppUtil.getUidRxBytes sample; each speed tick reports the difference from it.
     */
    private long old_kb;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the view, so its view
     * updates run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_PLAY_TIME) {
                updatePlayTime();
                updatePlayProgress();
            } else if (msg.what == MSG_HIDE_CONTROLLER) {
                showOrHideController();
            }else if (msg.what == MSG_SHOW_DOWNLOAD_SPEED){
                // The value is the difference between two samples taken about a second apart; for
                // example, 150 is not under 100 but is under 200, so the text turns yellow.
                long kb = (long) msg.obj;
                if(kb < 100){
                    tvSpeed.setTextColor(getResources().getColor(R.color.red));
                }else if(kb < 200){
                    tvSpeed.setTextColor(getResources().getColor(R.color.yellow));
                }else{
                    tvSpeed.setTextColor(getResources().getColor(R.color.green));
                }
                tvSpeed.setText("视频加载中..."+kb+"kb/s");
            }
        }
    };

    /**
     * Host hooks: barHide and barShow fire only from showOrHideController, onPlayStart fires when
     * the start view is clicked, and onExpand and onShrink pass on controller requests.
     */
    public interface VideoPlayCallbackImpl {
        void barHide();

        void barShow();

        void onExpand();

        void onPlayFinish();

        void onPlayStart();

        void onShrink();
    }

    public VideoSuperPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoSuperPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The null check stops repeated BUFFERING_START events from stacking timers. The daemon timer
     * takes its first sample after 1000 ms and then one every 1000 ms; for example, samples 5000
     * then 5150 post 150.
     */
    private void startSpeedTimer(){
        if(mSpeedTimer == null) {
            tvSpeed.setVisibility(View.VISIBLE);
            tvSpeed.setText("");
            old_kb = AppUtil.getUidRxBytes(mContext);
            mSpeedTimer = new Timer(true);
            mSpeedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long new_kb = AppUtil.getUidRxBytes(mContext);
                    if(mHandler != null){
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_SHOW_DOWNLOAD_SPEED;
                        msg.obj = new_kb - old_kb;
                        mHandler.sendMessage(msg);
                        old_kb = new_kb;
                    }
                }
            },1000,1000);
        }
    }

    /**
     * Hides the label even when no timer was running.
     */
    private void stopSpeedTimer(){
        if(mSpeedTimer != null){
            mSpeedTimer.cancel();
            mSpeedTimer = null;
        }
        tvSpeed.setVisibility(View.GONE);
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        mVideoPlayCallback = videoPlayCallback;
    }

    /**
     * Restarts from 0 and rearms both timers; the controller and button update even when mPlayer
     * is null.
     */
    public void replay() {
        if (mPlayer != null) {
            mPlayer.seekTo(0);
            mPlayer.start();
        }
        resetHideTimer();
        resetUpdateTimer();
        mPlayBtn.setVisibility(GONE);
        mMediaController.setPlayState(true);

    }

    /**
     * The timers stop before the player is released and nulled, and pending messages are removed
     * last so queued ticks and hides don't run afterward. stopHideTimer leaves the controller
     * visible.
     */
    public void close() {
        mMediaController.setPlayState(false);
        stopHideTimer();
        stopUpdateTimer();
        stopSpeedTimer();

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        mSuperVideoView.setVisibility(GONE);

        mHandler.removeMessages(MSG_UPDATE_PLAY_TIME);
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.removeMessages(MSG_SHOW_DOWNLOAD_SPEED);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        mContext=context;
        View.inflate(context, R.layout.view_super_video, this);
        mSuperVideoView = (TextureView) findViewById(R.id.video_view);
        mMediaController = (VideoMediaController) findViewById(R.id.controller);
        mProgressBarView = findViewById(R.id.progressbar);
        mInitLayout = (FrameLayout) findViewById(R.id.fl_init_layout);
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        findViewById(R.id.ll_start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoPlayCallback != null) {
                    mVideoPlayCallback.onPlayStart();
                }
            }
        });

        mMediaController.setMediaControl(mMediaControl);
        mSuperVideoView.setSurfaceTextureListener(this);


        mPlayBtn = (ImageView) findViewById(R.id.play_btn);

        mMediaController.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mMediaController.setVisibility(View.VISIBLE);
                resetHideTimer();
                return true;
            }
        });

        mGestureDetector = new GestureDetector(context, myGestureListener);
        mSuperVideoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    showOrHideController();
                }
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    /**
     * Only configures the player; playback needs a later startPlay(true). mSurface is still null
     * if the texture isn't ready yet, and onSurfaceTextureAvailable attaches it then. The visible
     * progress bar makes onPlay ignore taps until onPrepared hides it.
     */
    public void loadAndPlay(MediaPlayer player, String videoUrl, int seekTime) {
        mProgressBarView.setVisibility(View.VISIBLE);
        mPlayBtn.setVisibility(View.GONE);
        mPlayer = player;
        this.seekTime = seekTime;
        mMediaController.setPlayState(true);
        mPlayer.setOnCompletionListener(mOnCompletionListener);
        mPlayer.setOnPreparedListener(mOnPreparedListener);
        mPlayer.setSurface(mSurface);
        try {
            mPlayer.setDataSource(videoUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPlayer.setOnErrorListener(mErrorListener);
        mPlayer.setOnInfoListener(mInfoListener);
        mPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setScreenOnWhilePlaying(true);
    }

    /**
     * Exceptions from pause are swallowed, for example the IllegalStateException MediaPlayer
     * throws in a state that can't pause. stopHideTimer keeps the controller on screen while
     * paused.
     */
    public void pausePlay() {
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Exception e) {

        }

        mPlayBtn.setVisibility(VISIBLE);
        mMediaController.setPlayState(false);
        stopHideTimer();
        stopUpdateTimer();
    }

    public boolean isPlaying() {
        return mPlayer != null ? mPlayer.isPlaying() : false;
    }

    /**
     * With true it prepares asynchronously and leaves starting to onPrepared; this needs mPlayer
     * set by loadAndPlay. With false it resumes a prepared player and rearms the timers.
     */
    public void startPlay(boolean prepare) {
        Log.e("koen", "startPlay prepare=" + prepare);
        if (prepare) {
            mPlayer.prepareAsync();
            mInitLayout.setVisibility(View.GONE);
        } else {
            if (mPlayer != null) {
                mPlayer.start();
            }
            resetHideTimer();
            resetUpdateTimer();
            mPlayBtn.setVisibility(GONE);
            mMediaController.setPlayState(true);
        }
    }

    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    /**
     * getDuration can be 0 or negative before the length is known, and the guard skips those
     * ticks. Exceptions are caught because the player may be in a state where these calls throw.
     */
    private void updatePlayTime() {
        if (mPlayer != null) {
            try {
                int allTime = mPlayer.getDuration();
                if (allTime > 0) {
                    int playTime = mPlayer.getCurrentPosition();
                    mMediaController.setPlayProgressTxt(playTime, allTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updatePlayProgress() {
        if (mPlayer != null) {
            try {
                int allTime = mPlayer.getDuration();
                if (allTime > 0) {
                    int playTime = mPlayer.getCurrentPosition();
                    // Integer percentage of elapsed time; for example, 30000 ms of 120000 gives
                    // 25.
                    int progress = playTime * 100 / allTime;
                    mMediaController.setProgressBar(progress, progressSec);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no callback set, taps do nothing. Showing restarts the auto-hide countdown.
     */
    private void showOrHideController() {
        if (mVideoPlayCallback != null) {
            if (mMediaController.getVisibility() == VISIBLE) {
                // The pending hide is dropped too, or it would show the controller again.
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
                mMediaController.setVisibility(GONE);
                mVideoPlayCallback.barHide();
            } else {
                mMediaController.setVisibility(VISIBLE);
                resetHideTimer();
                mVideoPlayCallback.barShow();
            }
        }
    }

    /**
     * Removing first leaves at most one pending hide. When it fires, showOrHideController sees the
     * controller visible and hides it.
     */
    private void resetHideTimer() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, TIME_SHOW_CONTROLLER);
    }

    /**
     * Cancels auto-hide and forces the controller visible; pause, completion, error and close rely
     * on it staying up.
     */
    public void stopHideTimer() {
        mHandler.removeMessages(MSG_HIDE_CONTROLLER);
        mMediaController.setVisibility(VISIBLE);
    }

    /**
     * Stopping first means a restart never leaves two timers running. The first tick comes at
     * once, then one every 1000 ms on a non-daemon Timer thread.
     */
    private void resetUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(MSG_UPDATE_PLAY_TIME);
            }
        };
        mUpdateTimer.schedule(mTimerTask, 0, TIME_UPDATE_PLAY_TIME);
    }

    public void stopUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Drops ticks already queued by the cancelled task.
        mHandler.removeMessages(MSG_UPDATE_PLAY_TIME);
    }

    /**
     * onPlay ignores its argument and toggles on the player's real state, and it does nothing
     * while the loading spinner is visible.
     */
    private VideoMediaController.MediaControlImpl mMediaControl = new VideoMediaController.MediaControlImpl() {
        @Override
        public void onPlay(boolean isPlaying) {
            if (mPlayer != null && mProgressBarView.getVisibility() != VISIBLE) {
                if (mPlayer.isPlaying()) {
                    pausePlay();
                } else {
                    startPlay(false);
                }
            }
        }

        @Override
        public void expand() {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onExpand();
            }
        }

        @Override
        public void shrink() {
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onShrink();
            }
        }

        @Override
        public void onProgressChange(VideoMediaController.ProgressState state, int changeProgress) {
            // START halts auto-hide and progress ticks so they don't move the bar during a drag;
            // STOP resumes through startPlay(false), even if playback was paused before the drag.
            if (state.equals(VideoMediaController.ProgressState.START)) {
                mHandler.removeMessages(MSG_HIDE_CONTROLLER);
                stopUpdateTimer();
            } else if (state.equals(VideoMediaController.ProgressState.STOP)) {
                startPlay(false);
            } else if (mPlayer != null) {
                // Maps percent to milliseconds; for example, 40 on a 200000 ms video seeks to
                // 80000.
                int time = changeProgress * mPlayer.getDuration() / 100;
                mPlayer.seekTo(time);
            }
        }
    };

    MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            mProgressBarView.setVisibility(GONE);
            // The saved position is used only if it is more than 3 ms before the end; for example,
            // duration 60000 and seekTime 59999 leave a gap of 1, so playback starts at 0.
            if (seekTime > 0) {
                if (mediaPlayer.getDuration() - seekTime > 3) {
                    mediaPlayer.seekTo(seekTime);
                }
                seekTime = 0;
            }
            mediaPlayer.start();
            resetHideTimer();
            resetUpdateTimer();
            mMediaController.setPlayState(true);
            // The play button is wired only here, so it cannot resume a player that hasn't been
            // prepared.
            mPlayBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    startPlay(false);
                }
            });
        }
    };

    MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            // Both timers stop and the controller stays visible; playFinish receives the full
            // duration so the controller can show the end state.
            stopUpdateTimer();
            stopHideTimer();
            mMediaController.playFinish(mPlayer.getDuration());
            if (mVideoPlayCallback != null) {
                mVideoPlayCallback.onPlayFinish();
            }
            Log.e("mOnCompletionListener", "video OnCompletion");
        }
    };

    MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Only stored; updatePlayProgress draws it on the next tick.
            progressSec = percent;
        }
    };

    MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Starting buffering shows the speed label and ending buffering hides it; every info
            // code is reported as handled.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    startSpeedTimer();
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    stopSpeedTimer();
                    break;
            }

            return true;
        }
    };

    MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Acts only while the view is attached to a window and the codes match. Returning true
            // also keeps MediaPlayer from calling the completion listener after an error.
            if (getWindowToken() != null && (what == -38 && extra == 0
                    || extra == MediaPlayer.MEDIA_ERROR_UNKNOWN
                    || extra == MediaPlayer.MEDIA_ERROR_SERVER_DIED
                    || extra == MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK
                    || extra == MediaPlayer.MEDIA_ERROR_MALFORMED
                    || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED)) {
                stopUpdateTimer();
                stopHideTimer();
                mMediaController.playFinish(mPlayer.getDuration());
            }
            return true;
        }
    };

    GestureDetector.SimpleOnGestureListener myGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            // e1：第1个ACTION_DOWN MotionEvent
            // e2：最后一个ACTION_MOVE MotionEvent
            // velocityX：X轴上的移动速度，像素/秒
            // velocityY：Y轴上的移动速度，像素/秒
            if ((e1.getX() - e2.getX()) > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                // 当手势是从右向左滑动时
                if (mPlayer.isPlaying()) {
                    mPlayer.seekTo(getCurrentPosition() - PLAYER_SEEK_TIME);
                }
            } else if ((e2.getX() - e1.getX()) > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                // 当手势是从左向右滑动时
                if (mPlayer.isPlaying()) {
                    mPlayer.seekTo(getCurrentPosition() + PLAYER_SEEK_TIME);
                }
            }
            return true;
        }
    };

    /**
     * Seeks only forward, and only by more than 3 ms; for example, target 8000 with position 10000
     * gives -2000, so nothing happens.
     */
    public void setSeekTime(int seekTime) {
        if (seekTime > 0 && seekTime - mPlayer.getCurrentPosition() > 3) {
            mPlayer.seekTo(seekTime);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A player loaded before the texture existed gets the surface here.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface made for this texture is released here, and returning true lets the view
        // release the SurfaceTexture; a new texture gets a new Surface in onSurfaceTextureAvailable.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
