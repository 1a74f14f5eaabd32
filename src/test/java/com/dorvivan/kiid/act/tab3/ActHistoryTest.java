/*
 * Robolectric tests of the learning-history screen. Records shaped like those user/learn/add keeps
 * are put straight into the Backend user's history. The screen must then show the totals, a header
 * row followed by one list row per day, and each day's lessons in a nested RecyclerView. With no
 * records, only the header row remains and the top area shows the 暂无学习记录 text.
 */
package com.dorvivan.kiid.act.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import backend.Backend;

import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActHistoryTest {
    /** A record as user/learn/add keeps it. */
    private static JsonObject learned(int trainId, String course, String train, int seconds, long time) {
        // Only trainId, the two names, trainTime and time vary between calls; contentId and
        // weekday are the same in every record.
        JsonObject record = new JsonObject();
        record.addProperty("contentId", 1);
        record.addProperty("courseName", course);
        record.addProperty("weekday", "1");
        record.addProperty("trainId", trainId);
        record.addProperty("trainName", train);
        record.addProperty("trainTime", seconds);
        record.addProperty("time", time);
        return record;
    }

    @Test
    public void theRecordedLessonsShowByDayUnderTheTotals() {
        Backend.User user = AppTestSupport.loginUser("13900000451");
        long now = System.currentTimeMillis();
        // The timestamp is 24 hours before now, so these records fall on a different calendar day
        // from the third one.
        long yesterday = now - 24 * 3600 * 1000L;
        user.history.add(learned(1, "亲子游戏", "搭积木", 300, yesterday));
        user.history.add(learned(2, "亲子阅读", "小熊过河", 180, yesterday + 1000));
        user.history.add(learned(1, "亲子游戏", "搭积木", 120, now));
        ActHistory activity = start(ActHistory.class, null);

        // 300 + 180 + 120 = 600 seconds shows as 10. The two distinct trainIds give 2 courses, and
        // yesterday and today give 2 days.
        assertEquals("10", text(activity, R.id.tv_total_time));
        assertEquals("2", text(activity, R.id.tv_total_course));
        assertEquals("2", text(activity, R.id.tv_total_day));
        ListView list = (ListView) activity.findViewById(R.id.base_list_lv);
        // The list has one header row plus one row per day: 1 + 2.
        assertEquals(1 + 2, list.getAdapter().getCount());
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        // Position 1 holds today, so days are listed newest first.
        assertEquals(day.format(now), text(list.getAdapter().getView(1, null, list), R.id.tv_history_calendar));

        View row = list.getAdapter().getView(2, null, list);
        assertEquals(day.format(yesterday), text(row, R.id.tv_history_calendar));
        // The row is measured at full width with an unbounded height and laid out, so the nested
        // RecyclerView creates its lesson views.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        RecyclerView lessons = (RecyclerView) row.findViewById(R.id.rv_history_item);
        assertEquals(2, lessons.getChildCount());
        View first = lessons.getChildAt(0);
        // Within yesterday's row, 小熊过河 (recorded one second later) comes before 搭积木, and its 180
        // seconds read 3分0秒.
        assertEquals("小熊过河", text(first, R.id.item_history_name));
        assertEquals("亲子阅读", text(first, R.id.item_history_type));
        assertEquals("3分0秒", text(first, R.id.item_history_time));
        assertEquals("搭积木", text(lessons.getChildAt(1), R.id.item_history_name));
    }

    @Test
    public void noHistoryShowsTheEmptyView() {
        AppTestSupport.loginUser("13900000452");
        ActHistory activity = start(ActHistory.class, null);
        assertEquals("0", text(activity, R.id.tv_total_time));
        ListView list = (ListView) activity.findViewById(R.id.base_list_lv);
        // Without records, only the header row is left in the adapter.
        assertEquals(1, list.getAdapter().getCount());
        ViewGroup top = (ViewGroup) activity.findViewById(R.id.base_list_fl_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The empty text is the first child of the first child of base_list_fl_top.
        TextView empty = (TextView) ((ViewGroup) top.getChildAt(0)).getChildAt(0);
        assertEquals("暂无学习记录", empty.getText().toString());
    }
}
