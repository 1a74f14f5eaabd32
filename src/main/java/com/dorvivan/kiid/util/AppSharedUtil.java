/*
 * Reads and writes single values in one private SharedPreferences file, which every method reopens
 * through the application context, so all methods here share one store. The named getters such as
 * the login, token, VIP and address checks are thin wrappers over fixed keys, while the generic
 * save and get methods take any key. Every write goes through an Editor and apply(), which updates
 * the in-memory values at once and writes to disk in the background, so a read right after a save
 * already sees the new value.
 */
package com.dorvivan.kiid.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvivan.kiid.app.AppApplication;
import com.dorvivan.kiid.global.Config;

/**
 * @Description: 保存基本值
 */
public class AppSharedUtil {

    /**
     * Name of the preferences file that every method opens; changing it makes all previously saved
     * values unreachable.
     */
    private static final String COOKIE_FILE = "cookie_file";

    /**
     * Logged in means a non-empty "token" string is stored; a missing key yields the empty default
     * and so counts as logged out.
     */
    public static boolean isLogined() {
        return !"".equals(AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE).getString("token", ""));
    }


    public static int getFinishInfo() {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getInt("finish_info", 0);
    }

    public static boolean isVip() {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getBoolean("vip", false);
    }


    public static boolean isFinishVipTest() {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getBoolean("finish_vip_test", false);
    }


    /**
     * Falls back to Config.BASE_URL when no "address" has been saved.
     */
    public static String getAddress() {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getString("address", Config.BASE_URL);
    }


    public static void setReloadURL(boolean reloadURL) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cookie.edit();
        editor.putBoolean("_reload_url", reloadURL);
        editor.apply();
    }

    /**
     * Goes through getInt(key), so when no "uid" is stored this returns 1, not 0.
     */
    public static int getUserId() {
        return getInt("uid");
    }

    public static String getToken() {
        return getString("token");
    }

    public static String getPhone() {
        return getString("phone");
    }

    /**
     * Each save opens its own editor and applies a single key, so related keys are written in
     * separate apply() calls.
     */
    public static void saveString(String key, String value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cookie.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveInt(String key, int value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cookie.edit();
        editor.putInt(key, value);
        editor.apply();
    }


    public static void saveLong(String key, long value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cookie.edit();
        editor.putLong(key, value);
        editor.apply();
    }


    /**
     * Default of 1 when the key is absent; callers that must tell a missing value apart should use
     * the two-argument overload.
     */
    public static int getInt(String key) {
        return getInt(key, 1);
    }

    public static long getLong(String key) {
        return getLong(key, 1);
    }

    /**
     * Reading a key that was saved with another type, for example through saveLong, makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getInt(String key, int value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getInt(key, value);
    }


    /**
     * The int default is widened to long, so getLong("k") with nothing stored returns 1L.
     */
    public static long getLong(String key, int value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getLong(key, value);
    }

    public static String getString(String key, String value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getString(key, value);
    }

    /**
     * Missing keys read as the empty string, never null, which is what getToken and getPhone
     * return in that case.
     */
    public static String getString(String key) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getString(key, "");
    }


    /**
     * Returns a boxed Boolean built from the primitive result, so it is never null.
     */
    public static Boolean getBoolean(String key, boolean value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        return cookie.getBoolean(key, value);
    }


    public static void saveBoolean(String key, boolean value) {
        SharedPreferences cookie = AppApplication.getAppContext().getSharedPreferences(COOKIE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = cookie.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


}
