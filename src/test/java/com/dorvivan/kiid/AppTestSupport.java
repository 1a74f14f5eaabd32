/*
 * Helpers the Robolectric tests share. backend() starts one test server per JVM, points Config at
 * it and makes Rx work synchronous, and loginUser builds a user and stores the token, phone and
 * baby id the app reads. The rest drive screens by clicking, typing and running the main looper.
 * Most steps end with idle(), since request results are delivered on the main thread.
 */
package com.dorvivan.kiid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivan.kiid.global.Config;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.robolectric.Robolectric;

import java.util.function.Supplier;

import backend.Backend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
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
        // The server and Config's URLs are set once per JVM, but the scheduler hooks below are
        // installed again on every call.
        if (backend == null) {
            backend = Backend.start();
            Config.BASE_URL = backend.baseUrl();
            Config.BASE_HTML = backend.htmlUrl();
        }
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Timers (the SMS code countdown) wait for a test's own call: none ticks into a later test.
        TestScheduler timers = new TestScheduler();
        // Each call makes a fresh TestScheduler and keeps no reference to it. A timer scheduled on
        // the computation scheduler runs only when something advances that scheduler.
        RxJavaHooks.setOnComputationScheduler(scheduler -> timers);
        return backend;
    }

    /** A user in the stand-in's state with one baby, logged in as ActLogin logs in. */
    public static Backend.User loginUser(String phone) {
        // Each test passes its own phone, so users stay apart in the one Backend shared by the
        // JVM.
        Backend b = backend();
        Backend.User user = b.addUser(phone, Backend.md5("123456"), "测试妈妈");
        Backend.Baby baby = b.addBaby(user, "小宝", 1514736000000L, "male");
        baby.relationship = "妈妈";
        user.defaultBabyId = baby.id;
        // These are the keys the app reads for the signed-in state; the token comes from the
        // Backend's own login.
        AppSharedUtil.saveString("phone", phone);
        AppSharedUtil.saveString("token", b.login(user));
        AppSharedUtil.saveInt("babyId", baby.id);
        return user;
    }

    /** Runs the step with no server to answer, as on a network that is down, and answers its result. */
    public static <T> T offline(Supplier<T> step) {
        String base = Config.BASE_URL;
        // Nothing answers on this loopback address and port, so requests fail. The finally block
        // restores the real URL even if the step throws.
        Config.BASE_URL = "http://127.0.0.1:1/";
        try {
            return step.get();
        } finally {
            Config.BASE_URL = base;
        }
    }

    /** Runs what the requests handed to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen with the intent (null: a plain one) and runs what it handed to the main thread. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view; idling lets ButterKnife take the next click. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the list's row and answers the screen it started, or null. */
    public static Intent tap(Activity activity, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, which makes
        // this throw NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen the activity started next, checked to be the expected one. */
    public static Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so each call checks the next one. If none
        // was started it is null, and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Sets the field's text and answers the field. */
    public static EditText type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    /** The text the TextView shows. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text the screen's TextView shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
