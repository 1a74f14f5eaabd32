// Stand-in for the Umeng analytics SDK's MobclickAgent, which no registry reachable here serves.
// A small replacement written from the app's calls: there is no statistics server here, so it does
// nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** The scenario types the app names. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
