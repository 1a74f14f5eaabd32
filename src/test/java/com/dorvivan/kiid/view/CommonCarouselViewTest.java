/*
 * Robolectric tests of CommonCarouselView on a bare Activity. They check which image page a tap
 * reports while cycling, whether drawable resources load without the network, and whether
 * subscriptions still deliver after the view is detached and attached again.
 */
package com.dorvivan.kiid.view;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvivan.kiid.AppTestSupport;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.carousel.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonCarouselViewTest {

    @Test
    public void pagesShowTheImagesAndATapReportsItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCarouselView carousel = new CommonCarouselView(activity);
        activity.setContentView(carousel);
        final List<String> clicks = new ArrayList<>();
        carousel.setOnItemClickListener((position, url) -> clicks.add(position + "=" + url));
        // With cycling on, pager positions wrap round the three images, so position 7 is 7 mod 3 =
        // 1, which is b.png.
        carousel.setCycle(true);
        carousel.loadData(Arrays.asList("a.png", "b.png", "c.png"));

        AutoScrollViewPager pager = (AutoScrollViewPager) carousel.findViewById(R.id.cv_autoScrollViewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        pager.setCurrentItem(7, false);
        // A fixed 480 by 200 pass gives the pages real positions; the page whose left edge equals
        // the pager's scroll is the one on show.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        // Exactly one page was on show, and it reports position 1 with its URL.
        assertEquals(Arrays.asList("1=b.png"), clicks);
    }

    /** The app's own images show as they are, with no server asked. */
    @Test
    public void localImagesShow() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCarouselView carousel = new CommonCarouselView(activity);
        activity.setContentView(carousel);
        // Turning autoplay off keeps the pager on its first page.
        carousel.setAutoPlay(false);
        carousel.loadLocalData(new int[]{R.drawable.ic_headset});
        AutoScrollViewPager pager = (AutoScrollViewPager) carousel.findViewById(R.id.cv_autoScrollViewPager);
        ImageView page = null;
        // The image loads off the main thread, so each round sleeps 100 ms of real time and then
        // runs 100 ms of main-looper time; after 50 rounds, about five seconds, the assert below
        // decides the result.
        for (int i = 0; i < 50 && (page == null || page.getDrawable() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            page = (ImageView) pager.getChildAt(0);
        }
        assertNotNull(page.getDrawable());
    }

    /** Taken off the window and put back, the carousel still delivers what it subscribes to. */
    @Test
    public void reattachedCarouselStillSubscribes() {
        AppTestSupport.backend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCarouselView carousel = new CommonCarouselView(activity);
        activity.setContentView(carousel);
        ((ViewGroup) carousel.getParent()).removeView(carousel);
        // Set again after the removal just above, the view is detached from the window and
        // attached once more.
        activity.setContentView(carousel);
        final List<String> got = new ArrayList<>();
        carousel.addSubscription(Observable.just("a.png"), new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String url) {
                got.add(url);
            }
        });
        // Idling lets the subscription deliver its value before the check.
        AppTestSupport.idle();
        assertEquals(Arrays.asList("a.png"), got);
    }
}
