/*
 * Plays a looping video behind a pager of text pages and routes the two entry buttons to one
 * listener. StartPlayLocal sets everything up and starts playback. The host then calls onPause,
 * onResume and onDestroy from its own lifecycle, and playback resumes at the position saved on
 * pause.
 */
package com.dorvivan.kiid.view.guide;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorvivan.kiid.R;

import java.util.List;

/**
 * The start screen's guide: the video at the given uri plays in a loop behind the given pages,
 * and the register (btn_enter) and login (btn_login) buttons hand their clicks to the listener.
 */
public class CustomVideoGuide extends FrameLayout {
    private VideoView mVideoView;
    private ViewPager mPager;
    private int mPosition;

    public CustomVideoGuide(Context context) {
        this(context, null);
    }

    public CustomVideoGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_video_guide, this, true);
        mVideoView = (VideoView) findViewById(R.id.cvg_video_view);
        mPager = (ViewPager) findViewById(R.id.cvg_pager);
    }

    public void StartPlayLocal(String uri, final List<String> pages, View.OnClickListener listener) {
        // Both buttons share the listener, so it has to tell them apart by the clicked view.
        findViewById(R.id.btn_enter).setOnClickListener(listener);
        findViewById(R.id.btn_login).setOnClickListener(listener);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a centred white TextView at text size 48 holding one string of
                // pages; it is created anew each time and removed when destroyed.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextColor(Color.WHITE);
                page.setTextSize(48);
                page.setText(pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The prepared listener is set before the URI, so looping is on from the first
        // preparation.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        mVideoView.setVideoURI(Uri.parse(uri));
        mVideoView.start();
    }

    public void onResume() {
        // The first onResume after StartPlayLocal finds 0 and just starts; after a pause it seeks
        // to the saved spot first.
        if (mPosition > 0) {
            mVideoView.seekTo(mPosition);
        }
        mVideoView.start();
    }

    public void onPause() {
        // Saved before pausing so the next onResume can seek back to it.
        mPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }
}
