/*
 * Resets library-held statics to their first state by reflection each time the test application is
 * created, then hands over to the app's own start-up, so every test begins as a fresh process
 * would.
 */
package com.dorvivan.kiid.app;

import com.bumptech.glide.request.target.ViewTarget;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * The app's own application, started afresh for each test (robolectric.properties names it).
 * Glide keeps the view tag id of AppApplication.onCreate in a static that refuses a second setting,
 * and the statics outlive one test, so it is cleared before the app's onCreate sets it again.
 * ButterKnife's click debouncing is a static too: a test that ends right after a click would leave
 * the next test's clicks ignored, so it is enabled again here. EventBus's default instance would
 * keep the screens of earlier tests registered, so each test gets a new one.
 */
public class AppApplicationForTests extends AppApplication {
    @Override
    public void onCreate() {
        try {
            Field tagId = ViewTarget.class.getDeclaredField("tagId");
            tagId.setAccessible(true);
            tagId.set(null, null);
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.set(null, false);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or set stops start-up with an IllegalStateException, so
            // the test never runs on state left over from the previous one.
            throw new IllegalStateException(e);
        }
        // This call comes last, so the app sets the Glide tag id on statics that have just been
        // cleared.
        super.onCreate();
    }
}
