/*
 * Robolectric tests of course screens fed by the Backend's course and theme data. ActBoutiqueList
 * lists courses, ActBestCourse shows one course with a buy bar and tabs, and ActGrowCourse pages a
 * theme's items. list() lays a RecyclerView out so every row is bound, and AppTestSupport.tap()
 * clicks a row and returns the Intent it started, or null. openCourse() holds back the io
 * scheduler so the course reply arrives after the first frame.
 */
package com.dorvivan.kiid.act.tab1;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.video.ActAudioWeb;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.mvp.model.tab1.SpecialRes;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.dorvivan.kiid.AppTestSupport.click;
import static com.dorvivan.kiid.AppTestSupport.next;
import static com.dorvivan.kiid.AppTestSupport.start;
import static com.dorvivan.kiid.AppTestSupport.tap;
import static com.dorvivan.kiid.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boutique courses, a course with its tabs, and a tab-1 theme with load more. */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    /**
     * ActBestCourse with its reply after the first frame, once the tab fragments are there (here
     * the io work waits until the screen is up); start() has the reply come first.
     */
    private static ActBestCourse openCourse(int id, String title) {
        // TestScheduler queues io work until triggerActions(), so the request issued during
        // setup() runs only after the activity is created, started and resumed.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActBestCourse.class)
                .putExtras(ActBestCourse.getJumpBundle(id, title));
        ActBestCourse activity = Robolectric.buildActivity(ActBestCourse.class, intent).setup().get();
        io.triggerActions();
        AppTestSupport.idle();
        AppTestSupport.backend();
        return activity;
    }

    /** Lays the list out tall enough to bind every row. */
    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // An exact 1080 by 6000 px size gives these short lists room to bind every row, so
        // getChildAt(i) matches adapter position i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The stand-in's courses with count, price and bought badge; a tap opens the course. */
    @Test
    public void boutiqueListShowsCoursesAndOpensOne() {
        Backend.User user = AppTestSupport.loginUser("13700003001");
        // Course 52 is marked bought, so only the second row shows the bought badge while course
        // 51 in the first row stays unbought.
        user.bought.add(52);
        ActBoutiqueList activity = start(ActBoutiqueList.class, null);
        RecyclerView list = list(activity, R.id.rv_boutique);

        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("0-1岁语言启蒙课", text(first, R.id.tv_class_title));
        assertEquals("共4小节", text(first, R.id.tv_class_update));
        assertEquals("99", text(first, R.id.tv_class_price));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_item_state).getVisibility());
        // A fractional price is shown with two decimals, while the whole price 99 has none.
        assertEquals("128.50", text(list.getChildAt(1), R.id.tv_class_price));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_item_state).getVisibility());

        // The row's Intent carries the course id and title that ActBestCourse.getJumpBundle
        // expects.
        Intent next = tap(activity, list, 0);
        assertEquals(ActBestCourse.class.getName(), next.getComponent().getClassName());
        assertEquals(51, next.getIntExtra("id", 0));
        assertEquals("0-1岁语言启蒙课", next.getStringExtra("title"));
        activity.findViewById(R.id.layout_left).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A failed request, or no server, shows its message and the loader stays. */
    @Test
    public void boutiqueListFailureShowsMessage() {
        AppTestSupport.loginUser("13700003002");
        // With the token cleared the Backend rejects the request: the message is toasted, no
        // adapter is set and the reload view stays visible.
        AppSharedUtil.saveString("token", "");
        ActBoutiqueList activity = start(ActBoutiqueList.class, null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_boutique)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_reload_view).getVisibility());

        // offline() makes the connection fail, which gives the network message instead of the
        // Backend's.
        AppTestSupport.offline(() -> start(ActBoutiqueList.class, null));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /** An unbought course: price, buy, try listening, share, and its course tab. */
    @Test
    public void courseShowsBuysListensSharesAndOpensItems() {
        AppTestSupport.loginUser("13700003003");
        String token = AppSharedUtil.getToken();
        // start() has the reply come before the tab fragments exist; for an unbought course the
        // buy bar stays and the pager stays on tab 0.
        ActBestCourse activity = start(ActBestCourse.class,
                new Intent().putExtras(ActBestCourse.getJumpBundle(51, "0-1岁语言启蒙课")));
        assertEquals("99", text(activity, R.id.tv_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        click(activity, R.id.ll_buy_it);
        Intent pay = next(activity, ActPay.class);
        assertEquals(51, pay.getIntExtra("id", -1));
        click(activity, R.id.ll_listen);
        Intent listen = next(activity, ActAudioWeb.class);
        // The listen URL carries the course id, the first item's id 5101 as currentId, type 1 for
        // a course (a theme uses 3), the token and isVip 0.
        assertEquals(WebUrl.audio + "?id=51&currentId=5101&type=1&token=" + token + "&isVip=0",
                listen.getStringExtra("_obj"));

        click(activity, R.id.img_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        // Item 0 shares to WEIXIN with the course cover, an image under the files address kept in
        // AppSharedUtil.
        assertEquals(AppSharedUtil.getAddress() + "course_cover.png", ((UMImage) ShareAction.lastShared.media).url);

        // The course tab's list reuses the id rv_boutique and lists the course's four items.
        RecyclerView lessons = list(activity, R.id.rv_boutique);
        assertEquals(4, lessons.getAdapter().getItemCount());
        assertEquals(WebUrl.audio + "?id=51&currentId=5102&type=1&token=" + token + "&isVip=0",
                tap(activity, lessons, 1).getStringExtra("_obj"));
        // Row 2 starts nothing, and row 3 opens ActWebView on the themes page for item 5104 with
        // type special.
        assertNull(tap(activity, lessons, 2));
        Intent article = tap(activity, lessons, 3);
        assertEquals(ActWebView.class.getName(), article.getComponent().getClassName());
        assertEquals(WebUrl.themes + "?id=5104&type=special", article.getStringExtra("_obj"));
    }

    /** A bought course opens on its course tab, without the buy bar. */
    @Test
    public void boughtCourseOpensOnItsListWithoutBuyBar() {
        AppTestSupport.loginUser("13700003004").bought.add(51);
        ActBestCourse activity = openCourse(51, "0-1岁语言启蒙课");
        // The delayed reply lets a bought course hide the buy bar and switch the pager to tab 1
        // once the fragments are there.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(4, list(activity, R.id.rv_boutique).getAdapter().getItemCount());
    }

    /** A course that fails to load shows the error view and says why. */
    @Test
    public void courseFailureShowsErrorView() {
        AppTestSupport.loginUser("13700003007");
        // Id 999 is unknown to the Backend, so the reply's message is toasted and the error view
        // inside the reload view is shown.
        ActBestCourse activity = openCourse(999, "");
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        View error = activity.findViewById(R.id.base_reload_view).findViewById(R.id.reload_ll_error);
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    /** A theme's first page, then load more adds the next page once; taps open the items. */
    @Test
    public void growCourseLoadsNextPageOnceAndOpensItems() {
        AppTestSupport.loginUser("13700003005");
        ActGrowCourse activity = start(ActGrowCourse.class, new Intent().putExtras(ActGrowCourse.getJumpBundle(21, "大运动")));
        assertEquals("大运动", text(activity, R.id.tv_title_bar_view));
        RecyclerView list = list(activity, R.id.lv_list);
        // The first page holds 10 items.
        assertEquals(10, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        // The extra idle lets load more run once: the theme's last two items, 2111 and 2112,
        // follow the first page in order, with nothing repeated.
        AppTestSupport.idle();
        List<Integer> ids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((SpecialRes.ListBean) item).getId());
        }
        List<Integer> expected = new ArrayList<>();
        for (int id = 2101; id <= 2112; id++) {
            expected.add(id);
        }
        assertEquals(expected, ids);

        // The list is laid out again so rows exist for the items load more added.
        list = list(activity, R.id.lv_list);
        Intent audio = tap(activity, list, 0);
        // Theme items open audio with type 3, the theme id 21 and the item id as currentId.
        assertEquals(WebUrl.audio + "?id=21&currentId=2101&type=3&token=" + AppSharedUtil.getToken() + "&isVip=0",
                audio.getStringExtra("_obj"));
        Intent article = tap(activity, list, 2);
        assertEquals(WebUrl.themes + "?id=2103&type=special", article.getStringExtra("_obj"));
        assertEquals("大运动发展里程碑", article.getStringExtra("_tag"));
        // Row 1 opens nothing, while row 2 opened the article with its title as _tag.
        assertNull(tap(activity, list, 1));
    }

    /** A theme with no items shows an empty list. */
    @Test
    public void growCourseEmptyTheme() {
        AppTestSupport.loginUser("13700003006");
        ActGrowCourse activity = start(ActGrowCourse.class, new Intent().putExtras(ActGrowCourse.getJumpBundle(23, "语言发展")));
        // An empty theme leaves the adapter empty and hides the reload view, so it is not treated
        // as a failure.
        assertEquals(0, list(activity, R.id.lv_list).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.base_reload_view).getVisibility());
    }
}
