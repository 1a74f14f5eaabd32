/*
 * Runs once when the process starts to set up shared state: a static handle to the Application,
 * Glide's view tag id, the base storage directory, analytics and sharing.
 */
package com.dorvivan.kiid.app;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.global.Constants;

import java.io.File;

public class AppApplication extends Application {
    private static AppApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this assignment runs.
        mInstance = this;
        // Glide stores its request under this id, which leaves the views' plain setTag free for
        // the app's own use.
        ViewTarget.setTagId(R.id.zmd_glide_tag);
        File dir = new File(Constants.APP_SDCARD_BASE_DIR_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }
        initAgent();
        initShare();
    }

    private void initShare() {
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    private void initAgent() {
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static AppApplication getAppContext() {
        return mInstance;
    }


}
