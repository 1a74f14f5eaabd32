package com.dorvivan.kiid;

import android.os.Looper;

import com.dorvivan.kiid.global.Config;
import com.dorvivan.kiid.util.AppSharedUtil;

import backend.Backend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one backend stand-in for the JVM, with the app pointed at it, and a
 * logged-in user made the way the app makes one.
 */
public final class AppTestSupport {
    private static Backend backend;

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in once and points Config at it; requests then run at once on the caller,
     * and timers stand still.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start();
            Config.BASE_URL = backend.baseUrl();
            Config.BASE_HTML = backend.htmlUrl();
        }
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Timers (the SMS code countdown) wait for a test's own call: none ticks into a later test.
        TestScheduler timers = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> timers);
        return backend;
    }

    /** A user in the stand-in's state with one baby, logged in as ActLogin logs in. */
    public static Backend.User loginUser(String phone) {
        Backend b = backend();
        Backend.User user = b.addUser(phone, Backend.md5("123456"), "测试妈妈");
        Backend.Baby baby = b.addBaby(user, "小宝", 1514736000000L, "male");
        baby.relationship = "妈妈";
        user.defaultBabyId = baby.id;
        AppSharedUtil.saveString("phone", phone);
        AppSharedUtil.saveString("token", b.login(user));
        AppSharedUtil.saveInt("babyId", baby.id);
        return user;
    }

    /** Runs what the requests handed to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
