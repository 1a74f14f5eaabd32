/*
 * Keeps one lazily created MediaPlayer in a static field shared by every caller; release frees it
 * and clears the field, so the next getInstance builds a new player.
 */
package com.dorvivan.kiid.act.video;

import android.media.MediaPlayer;

/**
 * 视频播放共用的一个MediaPlayer
 */
public class MediaHelp {

    private static MediaPlayer mPlayer;

    public static MediaPlayer getInstance() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        return mPlayer;
    }

    /**
     * 释放当前的MediaPlayer，下次getInstance时新建
     */
    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
