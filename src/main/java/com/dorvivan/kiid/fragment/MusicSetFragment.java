/*
 * Volume settings screen with two seek bars, one for action sounds and one for background sound.
 * initView restores each bar from preferences, defaulting to 50. It then attaches listeners that
 * turn progress into a volume between 0 and 1, pass it to MediaManager and save the raw progress
 * under the same preference key, so the next visit starts where the user left off.
 */
package com.dorvivan.kiid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.MediaManager;

/**
 * 音量设置模块
 */

public class MusicSetFragment extends BaseFragment {
    @Bind(R.id.seekBar_bg_voice)
    SeekBar mSeekBarBgVoice;
    @Bind(R.id.seekBar_action_voice)
    SeekBar mSeekBarActionVoice;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_set_music);

        initView();
        initStatistics(null,getClass().getSimpleName());
    }

    private void initView() {
        // The bars are positioned before their listeners are attached, so restoring the saved
        // values neither calls MediaManager nor re-saves anything.
        mSeekBarActionVoice.setProgress(AppSharedUtil.getInt("act_voice",50));  /* 设置Seekbar的默认位置（要设置的整数值） */
        mSeekBarBgVoice.setProgress(AppSharedUtil.getInt("bg_voice",50));  /* 设置Seekbar的默认位置（要设置的整数值） */

            /*
             * 拖动Seekbar本身控件以及设置 Seekbar.OnSeekBarChangeListener() 监听事件
             * 有三个回调函数 这里只使用 onProgressChanged
             */
        mSeekBarActionVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {/* 在这里处理seekbar的值 */
                // Progress is divided by 100 for both channels, e.g. progress 50 gives 0.5 left
                // and 0.5 right. This runs for every change, whether or not fromUser is true.
                MediaManager.SetPlaySoundVoice(progress / 100.0F, progress / 100.0F);
                AppSharedUtil.saveInt("act_voice",progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
        mSeekBarBgVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {/* 在这里处理seekbar的值 */

                MediaManager.SetPlaySound2Voice(progress / 100.0F, progress / 100.0F);
                // Saved under "bg_voice", the same key initView reads, which keeps the restore and
                // the save in step.
                AppSharedUtil.saveInt("bg_voice", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });
    }

    /**
     * Puts the URL under "_tag", the same key the web fragments read their address from.
     */
    public static Bundle getJumpBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("_tag", url);
        return bundle;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        getActivity().onBackPressed();
    }
}
