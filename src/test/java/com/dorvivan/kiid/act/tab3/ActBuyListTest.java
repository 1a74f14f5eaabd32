/*
 * Robolectric tests of the purchased-courses screen. The first test marks the first boutique
 * course in the Backend data as bought and checks the single list row against that course's JSON.
 * The second shows the empty view when nothing is bought. The third clears the token so the
 * request fails, which must show the error view and the 请先登录 toast.
 */
package com.dorvivan.kiid.act.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActBuyListTest {

    @Test
    public void theCoursesBoughtAreListed() {
        Backend.User user = AppTestSupport.loginUser("13900000501");
        JsonObject course = AppTestSupport.backend().data.getAsJsonArray("boutique").get(0).getAsJsonObject();
        user.bought.add(course.get("id").getAsInt());
        ActBuyList activity = start(ActBuyList.class, null);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_boutique);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_no_buy).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // Before layout a RecyclerView has no child views, so it is measured and laid out at
        // 1080x1920 by hand; without this, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals(course.get("title").getAsString(), text(row, R.id.tv_title));
        // The lesson count reads 共N节, where N is the size of courseList: three lessons show 共3节.
        assertEquals("共" + course.getAsJsonArray("courseList").size() + "节", text(row, R.id.tv_content));
        // The price is divided by 100 with integer division, so 9900 shows as 99, and 9950 also as
        // 99.
        assertEquals(course.get("price").getAsInt() / 100 + "", text(row, R.id.tv_price));
    }

    @Test
    public void withNoPurchaseTheEmptyViewShows() {
        AppTestSupport.loginUser("13900000502");
        ActBuyList activity = start(ActBuyList.class, null);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_boutique).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_buy).getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheErrorViewAndWhy() {
        AppTestSupport.loginUser("13900000503");
        // The empty token is saved before the activity starts, so the very first list request
        // fails.
        AppSharedUtil.saveString("token", "");
        ActBuyList activity = start(ActBuyList.class, null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reload_ll_error).getVisibility());
    }
}
