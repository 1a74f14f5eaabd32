// Stand-in for the Umeng analytics SDK's MobclickAgent, which no registry reachable here serves.
// A small replacement written from the app's calls: there is no statistics server here, so it only
// keeps the last settings and page it was told about.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** The scenario types the app names. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static boolean activityDurationTrack = true;
    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static String currentPage;

    public static void openActivityDurationTrack(boolean open) {
        activityDurationTrack = open;
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }
}
