/*
 * Forwards error and debug messages to Logcat and reads Config.DEBUG on every call. The caller
 * still builds the message string.
 */
package com.dorvivan.kiid.util;

import android.util.Log;

import com.dorvivan.kiid.global.Config;

/**
 * Logcat wrapper that logs only while Config.DEBUG is true.
 */
public class MLog {

    public static void e(String tag, String msg) {
        if (Config.DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (Config.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
