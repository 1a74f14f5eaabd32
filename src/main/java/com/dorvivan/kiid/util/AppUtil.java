/*
 * Static helpers with no shared state. They read resources and system services through the
 * application context from AppApplication or through a passed Context. The countdown returns an
 * RxJava Observable that does nothing until it is subscribed.
 */
package com.dorvivan.kiid.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvivan.kiid.app.AppApplication;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AppUtil {

    public static void showToast(String msg) {
        // The application context lets this be called without an Activity.
        Toast.makeText(AppApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(AppApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * dp to pixels with the application's display density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        float density = AppApplication.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values: 10dp at density 2.75 is 27.5 + 0.5 =
        // 28 pixels.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Height of the system status bar in pixels, or 0 if the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and the check below turns
        // that into height 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Shares the tab row equally among the tabs and gives each tab leftDip and rightDip margins,
     * which narrows the tabs and so their indicator. Call it after the tabs are added.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Relies on TabLayout keeping the tab views in a LinearLayout as its first child; the cast
        // fails otherwise.
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int left = dip2px(tabs.getContext(), leftDip);
        int right = dip2px(tabs.getContext(), rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // With padding at zero, the margins alone decide how much narrower than its share each
            // tab is.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNum(String phone) {
        // matches needs the whole string to fit, so spaces or a leading plus sign fail; a null
        // phone throws NullPointerException.
        return phone.matches("1\\d{10}");
    }

    /**
     * Emits seconds, seconds - 1, ... 0, one a second starting at once, on the main thread, then
     * completes.
     */
    public static Observable<Integer> countdownCode(final int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long tick) {
                        return seconds - tick.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The app's versionName, or "" if the package cannot be found.
     */
    public static String getAppVer(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Kilobytes received so far by this app's uid, or 0 if the device does not count them.
     */
    public static long getUidRxBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        // Integer division drops the remainder: 5000 bytes gives 4.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes / 1024;
    }
}
