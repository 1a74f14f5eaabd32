/*
 * Full-screen guide that plays a video bundled with the app through CustomVideoGuide, with four
 * pages and buttons that open the phone-binding screen or the login screen. The activity passes
 * its resume, pause and destroy calls to the player. It registers with EventBus in onCreate and
 * unregisters in onDestroy, and finishes itself when a CloseGuide event (posted by ActHome when it
 * opens) or a logout ExitBean arrives.
 */
package com.dorvivan.kiid.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.login.ActLogin;
import com.dorvivan.kiid.act.login.ActPhone;
import com.dorvivan.kiid.eventbus.CloseGuide;
import com.dorvivan.kiid.eventbus.ExitBean;
import com.dorvivan.kiid.view.guide.CustomVideoGuide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频引导页面
 */

public class ActVideoGuide extends AppCompatActivity {
    private CustomVideoGuide mCvgVideo;
    private EventBus mEventBus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the video covers the status bar
        // area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_video_guide);
        initView();
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    private void initView() {
        mCvgVideo = (CustomVideoGuide) findViewById(R.id.cvg_video);
        // An android.resource URI that points to the raw video resource inside this app's own
        // package.
        String url = "android.resource://" + getPackageName() + "/" + R.raw.kiid_video;
        List<String> pages = new ArrayList<>();
        pages.add("1");
        pages.add("2");
        pages.add("3");
        pages.add("4");
        mCvgVideo.StartPlayLocal(url, pages, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_enter:
                        //跳转绑定手机号页面
                        Intent intent = new Intent(ActVideoGuide.this, ActPhone.class);
                        Bundle bundle = ActPhone.getJumpBundle(1);
                        intent.putExtras(bundle);
                        // The guide stays open behind the next screen, and a later CloseGuide or
                        // logout event closes it.
                        startActivity(intent);
                        break;
                    case R.id.btn_login:
                        //跳转登录页面
                        startActivity(new Intent(ActVideoGuide.this, ActLogin.class));
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player follows the activity's lifecycle: it resumes here, pauses in onPause and is
        // released in onDestroy.
        mCvgVideo.onResume();
    }

    public void onEventMainThread(CloseGuide closeGuide) {
        if (closeGuide.isClose()) finish();
    }

    public void onEventMainThread(ExitBean bean) {
        if (bean.isLoginOut()) finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCvgVideo.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCvgVideo.onDestroy();
        // Unregistering stops the bus from delivering events to an activity that has been
        // destroyed.
        if (mEventBus != null) mEventBus.unregister(this);
    }
}
