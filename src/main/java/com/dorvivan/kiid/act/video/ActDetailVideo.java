/*
 * Shows one training video with its title, goal, duration, age range and intro, plays it, and
 * switches between a portrait layout and full-screen landscape. onCreate reads the course id and
 * history request from the launching extras. getVideoInfo then fetches the details, and playVideo
 * starts the player either at the saved follow-begin offset or at zero, depending on the skip
 * switch. MyVideoPlayCallback reacts to player events: it resizes the view on expand or shrink,
 * asks before playing over network state 0, registers the network receiver once, and posts watch
 * history when playback finishes. The seekTime field is shared by the fetch, the switch and the
 * replay path.
 */
package com.dorvivan.kiid.act.video;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.broadcast.NetBroadcastReceiver;
import com.dorvivan.kiid.impl.NetEvent;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.main.AddHistoryReq;
import com.dorvivan.kiid.mvp.model.main.VideoReq;
import com.dorvivan.kiid.mvp.model.main.VideoRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.DateUtil;
import com.dorvivan.kiid.util.NetUtil;
import com.dorvivan.kiid.view.CommonDialog;

/**
 * the page of the video study
 */
public class ActDetailVideo extends BaseActivity {

    @Bind(R.id.ll_land_bar)
    LinearLayout llLand;
    @Bind(R.id.tv_video_title_land)
    TextView tvTitleLand;
    @Bind(R.id.img_player_close)
    ImageView imgClose;

    @Bind(R.id.video_view_player)
    VideoSuperPlayer mVideoView;

    @Bind(R.id.tv_video_title)
    TextView tvTitle;
    @Bind(R.id.tv_train_goal)
    TextView tvGoal;
    @Bind(R.id.tv_traing_time)
    TextView tvTime;
    @Bind(R.id.tv_age_section)
    TextView tvAge;
    @Bind(R.id.tv_video_intro)
    TextView tvIntro;
    @Bind(R.id.sb_switch)
    SwitchButton switchButton;

    private Context mContext;
    /**
     * True only between onExpand and onShrink; barShow reads it to decide whether the landscape
     * bar may appear.
     */
    private boolean isLand = false;
    /**
     * Stays null until the first onPlayStart on a network state other than 0, which is why
     * onDestroy checks it before unregistering.
     */
    private NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Resume point in milliseconds, taken from the server's follow-begin seconds; it stays 0 until
     * the video info arrives.
     */
    private int seekTime = 0;
    /**
     * Holds -1 until onCreate reads courseId; a bundle without that key yields 0 from getInt, not
     * -1.
     */
    private int trainId = -1;
    /**
     * Sent as watch history when playback finishes; only its token is filled in by this page.
     */
    AddHistoryReq historyReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_detail_video);
        mContext = this;

        mBar.setVisibility(View.GONE);
        dismissLoadingView();

        //show the page in full screen;
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //get the data;
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no course to load, so the page toasts an error and finishes; the
        // return keeps onCreate from setting up the switch or sending a request.
        if (null != bundle) {
            trainId = bundle.getInt("courseId");
            historyReq = (AddHistoryReq) bundle.getSerializable("obj");
        } else {
            AppUtil.showToast(R.string.parameter_error);
            finish();
            return;
        }

        //initialize the swich;
        initSwitch();

        //get the videoInfo;
        getVideoInfo(trainId);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishDialog();
            }
        });

    }

    /**
     * Releases any earlier media instance before loading, so only one plays. The seekTime
     * parameter shadows the field, so resetting it when canjump is false leaves the field's resume
     * point intact for the switch and replay. Example: a follow-begin of 30 s gives 30000; with
     * the switch off playback starts at 0, with it on at 30000.
     */
    private void playVideo(String url, boolean canjump, int seekTime) {
        MediaHelp.release();

        if (!canjump) {
            seekTime = 0;
        }
        mVideoView.loadAndPlay(MediaHelp.getInstance(), url, seekTime);
        mVideoView.setVideoPlayCallback(new MyVideoPlayCallback());
    }


    //initialize the button "can jump";
    private void initSwitch() {
        // The switch state persists under jump_video with a default of off; the same key is read
        // again when a video is loaded and on replay.
        boolean ischecked = AppSharedUtil.getBoolean("jump_video", false);
        switchButton.setChecked(ischecked);
        switchButton.setBackColorRes(ischecked ? R.color.light_green : R.color.swich_gray);

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSharedUtil.saveBoolean("jump_video", isChecked);
                // Turning the switch on during playback jumps to the resume point at once; turning
                // it off does not rewind.
                if (isChecked && mVideoView.isPlaying()) {
                    mVideoView.setSeekTime(seekTime);
                }
                if (isChecked) {
                    switchButton.setBackColorRes(R.color.light_green);
                } else {
                    switchButton.setBackColorRes(R.color.swich_gray);
                }
            }
        });
    }


    /**
     * Builds the extras this page expects; the keys courseId and obj must match the ones onCreate
     * reads.
     */
    public static Bundle getJumpBundle(int trainId, AddHistoryReq req) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", trainId);
        bundle.putSerializable("obj", req);
        return bundle;
    }

    //get the videoInfo;
    private void getVideoInfo(int id) {
        VideoReq req = new VideoReq();
        req.setToken(AppSharedUtil.getToken());
        req.setTrainId(id);

        // onAgain repeats the whole request with the same id, so a retry refreshes the texts and
        // restarts playback.
        addSubscription(mHttpApi.getVideoInfo(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<VideoRes>>() {
            @Override
            public void onSuccess(CommRes2<VideoRes> model) {
                // With null data nothing is shown or played. A failure says why.
                if (model.getData() != null) {
                    VideoRes res = model.getData();

                    tvTitle.setText(res.getTrainName());
                    tvTitleLand.setText(res.getTrainName());
                    tvGoal.setText(res.getTrainGoal());
                    tvTime.setText(DateUtil.getAllTime2(res.getVideoTime()));
                    tvAge.setText(res.getAgeSection());
                    tvIntro.setText(Html.fromHtml(res.getIntro()));
                    // The follow-begin point comes in seconds and the player takes milliseconds,
                    // so 45 becomes 45000.
                    seekTime = res.getFollowBeginTime() * 1000;
                    // The full URL is the stored server address followed by the video path from
                    // the response.
                    playVideo(AppSharedUtil.getAddress() + res.getVideo(), AppSharedUtil.getBoolean("jump_video", false), seekTime);

                    Log.e("koen", "video url=" + AppSharedUtil.getAddress() + res.getVideo());

                }


            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                getVideoInfo(id);
            }
        }));
    }

    //dialog for finish Video Study;
    private void showFinishDialog() {
        // The confirmation appears only while playing: the left button finishes the page and the
        // right one just closes the dialog, so the lesson goes on. When nothing is playing the
        // page closes at once.
        if (mVideoView.isPlaying()) {
            new CommonDialog(ActDetailVideo.this).hideTitle()
                    .setContent("教学正在进行中，确认结束当前学习吗?")
                    .setRightButton("继续学习")
                    .setLeftButton("放弃学习")
                    .setLeftListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... objects) {
                            finish();
                        }
                    }).show();
        } else {
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the page leaves the foreground; it is not resumed automatically
        // here.
        mVideoView.pausePlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver exists only if onPlayStart registered it, so unregistering is skipped
        // otherwise.
        if (null != netBroadcastReceiver) {
            unregisterReceiver(netBroadcastReceiver);
        }
        if (null != mVideoView) {
            mVideoView.close();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back first leaves landscape by forcing portrait and restoring the 210 dp player height, the
     * same size onShrink sets; only in portrait does it lead to the finish dialog.
     */
    @Override
    public void onBackPressed() {
        int orientation = getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(210));
        } else {
            showFinishDialog();
        }
    }

    @Override
    protected boolean isNotSwipe() {
        return true;
    }

    /**
     * Handed to the network receiver. State 0 pauses a playing video and asks whether to go on:
     * Continue calls startPlay(false), and Close leaves playback paused. Every other state is
     * ignored.
     */
    private NetEvent event = new NetEvent() {
        @Override
        public void onNetChange(int netMobile) {
            switch (netMobile) {
                case 0://mobil state;
                    if (mVideoView.isPlaying()) {
                        mVideoView.pausePlay();
                    }
                    new CommonDialog(mContext).hideTitle()
                            .setContent("您正在使用移动网络，是否继续")
                            .setLeftButton("关闭")
                            .setRightButton("继续")
                            .setLeftListener(new OnConfirmClickListener() {
                                @Override
                                public void onConfirm(Object... objects) {
                                    if (mVideoView.isPlaying()) {
                                        mVideoView.pausePlay();
                                    }
                                }
                            })
                            .setRightListener(new OnConfirmClickListener() {
                                @Override
                                public void onConfirm(Object... objects) {
                                    mVideoView.startPlay(false);
                                }
                            })
                            .show();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Attached to the player on each playVideo call and routes player events back to this page.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
        /**
         * play finished
         */
        @Override
        public void onPlayFinish() {
            // History is posted before the completion dialog appears, so it is sent whether the
            // user goes back or studies again.
            postVideoHistory();
            new CommonDialog(ActDetailVideo.this)
                    .hideTitle()
                    .setContent("恭喜您完成学习")
                    .setRightButton("再次学习")
                    .setLeftButton("返回")
                    .setLeftListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... objects) {
                            finish();
                        }
                    })
                    .setRightListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... objects) {
                            mVideoView.replay();
                            // After replay the saved offset is applied only when the switch is on
                            // and the player already reports playing.
                            if (AppSharedUtil.getBoolean("jump_video", false) && mVideoView.isPlaying()) {
                                mVideoView.setSeekTime(seekTime);
                            }
                        }
                    }).show();

        }

        /**
         * full screen
         */
        @Override
        public void onExpand() {
            // Forces landscape, lets the player fill the window, and swaps the close button for
            // the landscape bar.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            isLand = true;
            llLand.setVisibility(View.VISIBLE);
            imgClose.setVisibility(View.GONE);
        }

        /**
         * half screen
         */
        @Override
        public void onShrink() {
            // Mirrors onExpand: portrait orientation, a 210 dp height, the landscape bar hidden
            // and the close button shown again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setVideoViewScale(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dp2px(210));
            isLand = false;
            llLand.setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        }

        @Override
        public void barShow() {//land bar is shown;
            // In portrait the landscape bar stays hidden even when the player shows its controls.
            if (isLand) {
                llLand.setVisibility(View.VISIBLE);
            } else {
                llLand.setVisibility(View.GONE);
            }

        }

        @Override
        public void barHide() {//land bar is hidden;
            llLand.setVisibility(View.GONE);
        }

        /**
         * On network state 0 the user must confirm before startPlay(true) runs; Close has no
         * listener, so playback never begins from that dialog. On any other state playback starts
         * at once, and the connectivity receiver is registered only on this path.
         */
        @Override
        public void onPlayStart() {
            int netWrokState = NetUtil.getNetWorkState(mContext);
            if (netWrokState == 0) {
                new CommonDialog(mContext).hideTitle()
                        .setContent("您正在使用移动网络，是否继续")
                        .setLeftButton("关闭")
                        .setRightButton("继续")
                        .setRightListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Object... objects) {
                                mVideoView.startPlay(true);
                            }
                        })
                        .show();
            } else {
                mVideoView.startPlay(true);

                //start monitoring NetBroadcastReceiver;
                if (netBroadcastReceiver == null) {
                    netBroadcastReceiver = new NetBroadcastReceiver();
                    IntentFilter filter = new IntentFilter();

                    // Listens for the platform's connectivity-change broadcast.
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

                    registerReceiver(netBroadcastReceiver, filter);
                    netBroadcastReceiver.setNetEvent(event);
                }
            }
        }
    }

    /**
     * Fills in the current token and sends the history request; every callback is empty, so
     * neither success nor failure changes the page.
     */
    private void postVideoHistory() {
        historyReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.addHistory(historyReq),
                new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onAgain() {

                    }
                }));
    }

    /**
     * set the size of the video view;
     */
    private void setVideoViewScale(int width, int height) {
        // Edits the view's existing layout params in place and sets them back so the view is laid
        // out again at the new size.
        ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mVideoView.setLayoutParams(layoutParams);
    }

}
