/*
 * Plays audio through two static MediaPlayer instances shared by the whole app: one for one-off
 * sounds from a URI and one that loops a raw resource as background audio. Each play call reuses
 * its player after reset(), or creates it with an error listener on first use, then prepares
 * asynchronously and starts in the prepared callback with a volume read from stored settings. The
 * pause, resume and release methods pick the player by type, where 1 means the sound player and
 * any other value the background one.
 */
package com.dorvivan.kiid.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * @Description: 音频管理类
 */
public class MediaManager {

    /**
     * Created lazily by playSound and set back to null by release(1), after which the next
     * playSound builds a new one.
     */
    private static MediaPlayer mMediaplayer;

    /**
     * Set only by pause(1), so resume(1) restarts a sound only if it was paused here, not one that
     * finished or never played.
     */
    private static boolean isPause;

    private static MediaPlayer mMediaplayer2;

    private static boolean isPause2;

    public static void playSound(Context mContext, String filePath) {
        playSound(mContext, filePath, null, null);
    }

    public static void playSound(final Context mContext, String filePath, MediaPlayer.OnCompletionListener onCompletionListener, final onPrepread mPre) {

        if (mMediaplayer == null) {
            mMediaplayer = new MediaPlayer();
            mMediaplayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false tells MediaPlayer the error was not handled, which makes it
                    // call the completion listener afterwards.
                    mMediaplayer.reset();
                    MLog.e("动作错误代码",what+"");
                    return false;
                }
            });
        } else {
            // reset() returns a reused player to the idle state, which setDataSource requires
            // before a new source is set.
            mMediaplayer.reset();
        }

        try {
            //设置声音
            mMediaplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaplayer.setOnCompletionListener(onCompletionListener);
            //设置音乐路径
            mMediaplayer.setDataSource(mContext, Uri.parse(filePath));
            mMediaplayer.prepareAsync();
            mMediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mPre != null) {
                        mPre.onPrepred();
                    }
                    mMediaplayer.start();
                    // Volume is stored as a percentage under "act_voice", defaulting to 50, which
                    // gives 0.5 on both channels.
                    int actVoice=AppSharedUtil.getInt("act_voice",50);
                    mMediaplayer.setVolume(actVoice/100f, actVoice/100f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SetPlaySoundVoice(float left, float right){
        if(mMediaplayer!=null){
            mMediaplayer.setVolume(left, right);
        }
    }

    public static void SetPlaySound2Voice(float left, float right){
        if(mMediaplayer2!=null){
            mMediaplayer2.setVolume(left, right);
        }
    }

    /**
     * 循环播放
     */
    public static void playSound2(Context mContext, int raw) {
        // Built unprepared, like the sound player, so the prepared listener set below fires.
        if (mMediaplayer2 == null) {
            mMediaplayer2 = new MediaPlayer();
            mMediaplayer2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaplayer2.reset();
                    MLog.e("背景错误代码",what+"");
                    return false;
                }
            });
        } else {
            mMediaplayer2.reset();
        }

        try {
            //设置声音
            mMediaplayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Builds an android.resource URI from the package name and the raw resource id so the
            // bundled file is read like any other data source.
            mMediaplayer2.setDataSource(mContext, Uri.parse("android.resource://" + mContext.getPackageName() + "/" + raw));
            // Restarting on completion makes the background audio loop continuously.
            mMediaplayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mMediaplayer2.start();
                }
            });
            mMediaplayer2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaplayer2.start();

                    int bgVoice=AppSharedUtil.getInt("bg_voice",50);
                    MLog.e("初始设置背景",(bgVoice/100f)+"");
                    mMediaplayer2.setVolume( bgVoice/100f,  bgVoice/100f);
                }
            });
            mMediaplayer2.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only a player that is currently playing is paused, so the flag stays false when nothing was
     * playing.
     */
    public static void pause(int type) {
        if (type == 1) {
            if (mMediaplayer!=null&&mMediaplayer.isPlaying()) {
                mMediaplayer.pause();
                isPause = true;
            }
        } else {
            if (mMediaplayer2!=null&&mMediaplayer2.isPlaying()) {
                mMediaplayer2.pause();
                isPause2 = true;
            }
        }
    }

    public static void resume(int type) {
        if (type == 1) {
            if (mMediaplayer!=null&&isPause) {
                mMediaplayer.start();
                isPause = false;
            }
        } else {
            if (mMediaplayer2!=null&&isPause2) {
                mMediaplayer2.start();
                isPause2 = false;
            }
        }
    }


    /**
     * After release the field is null, so later pause, resume or volume calls for that type do
     * nothing until the next play call.
     */
    public static void release(int type) {
        if (type == 1) {
            if (mMediaplayer!=null) {
                mMediaplayer.release();
                mMediaplayer = null;
            }
        } else {
            if (mMediaplayer2!=null) {
                mMediaplayer2.release();
                mMediaplayer2 = null;
            }
        }

    }


    /**
     * Callback run in the prepared listener just before playback starts.
     */
    public interface onPrepread {
        void onPrepred();
    }
}
