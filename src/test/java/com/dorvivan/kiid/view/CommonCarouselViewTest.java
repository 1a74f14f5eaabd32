package com.dorvivan.kiid.view;

import android.app.Activity;
import android.view.View;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.carousel.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommonCarouselViewTest {

    @Test
    public void pagesShowTheImagesAndATapReportsItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonCarouselView carousel = new CommonCarouselView(activity);
        activity.setContentView(carousel);
        final List<String> clicks = new ArrayList<>();
        carousel.setOnItemClickListener((position, url) -> clicks.add(position + "=" + url));
        carousel.setCycle(true);
        carousel.loadData(Arrays.asList("a.png", "b.png", "c.png"));

        AutoScrollViewPager pager = (AutoScrollViewPager) carousel.findViewById(R.id.cv_autoScrollViewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        pager.setCurrentItem(7, false);
        carousel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 480, 200);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        assertEquals(Arrays.asList("1=b.png"), clicks);
    }
}
