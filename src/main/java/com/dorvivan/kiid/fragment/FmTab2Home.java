/*
 * Shows a weekly calendar and, under it, what the picked day holds: a family-day card, a list of
 * training videos, or a no-course or no-network panel. getCourse() loads weeks into mCourseList,
 * which the calendar pages through; setEvent() receives a pick, and setMust() draws that day and
 * keeps its values for later requests. Taps on videos and on the family-day button are gated on
 * the day's lock status, the VIP flag and the baby test, leading to a video, the pay page, the
 * test or a toast. Each load saves the VIP and test flags before the screen reads them.
 */
package com.dorvivan.kiid.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.tab2.ActVipTest;
import com.dorvivan.kiid.act.tab3.ActUserInfo;
import com.dorvivan.kiid.act.video.ActDetailVideo;
import com.dorvivan.kiid.adapter.NormalItemDecoration;
import com.dorvivan.kiid.adapter.TodayMustAdapter;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.eventbus.CalendarBean;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.main.AddHistoryReq;
import com.dorvivan.kiid.mvp.model.main.CourseMainReq;
import com.dorvivan.kiid.mvp.model.main.CourseMainRes;
import com.dorvivan.kiid.mvp.model.tab2.FamilyFinishReq;
import com.dorvivan.kiid.mvp.model.tab2.TrainsBean;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.GsonUtil;
import com.dorvivan.kiid.util.PriceUtil;
import com.dorvivan.kiid.view.CalendarView;
import com.dorvivan.kiid.view.CommonImageDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FmTab2Home extends BaseFragment {

    @Bind(R.id.img_course_covert)
    ImageView ivCourse;
    @Bind(R.id.tv_course_num)
    TextView mTvCourseNum;
    @Bind(R.id.tv_tips)
    TextView mTvTips;
    @Bind(R.id.tv_article_name)
    TextView mTvArtName;
    @Bind(R.id.rv_today_must)
    RecyclerView mRvMust;
    @Bind(R.id.ll_today_recommend)
    LinearLayout todayLayout;
    @Bind(R.id.ll_normal_layout)
    LinearLayout mNormalLayout;
    @Bind(R.id.ll_no_cause_layout)
    LinearLayout mOtherLayout;

    @Bind(R.id.card_family_day)
    CardView cardFamily;

    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.ll_buy_bottom)
    LinearLayout llBuy;//购买年会员
    @Bind(R.id.img_vip)
    ImageView imgVip;
    @Bind(R.id.tv_vip_price)
    TextView tvVipPrice;
    @Bind(R.id.img_user_head)
    ImageView imgUserHead;
    @Bind(R.id.tv_every_day_price)
    TextView tvEveryDay;

    @Bind(R.id.tv_other_big_tips)
    TextView tvOtherTips;
    @Bind(R.id.tv_other_small_tips)
    TextView tvOtherSmallTips;
    @Bind(R.id.img_no_course)
    ImageView imgNoCourse;

    @Bind(R.id.img_family)
    ImageView imgFamily;
    @Bind(R.id.tv_family_title)
    TextView tvFamilyTitle;
    @Bind(R.id.tv_family_content)
    TextView tvFamilyContent;
    @Bind(R.id.btn_family_finish)
    Button btnFamilyFinish;


    @Bind(R.id.canlendar_view)
    CalendarView mCanlendarView;
    /**
     * -1 means no day has been picked yet, and reClick() skips the replay until setEvent() has set
     * both. mPage indexes mCourseList, and mPosition indexes the day list inside that week.
     */
    private int mPosition = -1, mPage = -1;
    private Context mContext;
    TodayMustAdapter mMustAdapter;

    /**
     * Loaded weeks. A full reload clears the list so the current week sits at index 0, and each
     * load-more appends one more week after it; calendar pages are used directly as indexes here.
     */
    private List<CourseMainRes> mCourseList = new ArrayList<>();
    /**
     * Stays true until setMust() sees a day whose status is not "待学习". Because it starts locked,
     * the family-day button answers with a toast before any day is picked.
     */
    private boolean mIsLock = true;
    /**
     * contentId, courseName and weekday come from the last setMust() call and are copied into the
     * finish and watch-history requests; courseName is only updated for days that have trainings.
     */
    private int contentId;
    private String courseName;
    private String weekday;

    /**
     * Re-applies the last picked day after a reload, so the lower panel follows the refreshed data
     * instead of showing stale content. A day in an earlier week that a refresh dropped is skipped.
     */
    private void reClick() {
        if (mPage >= 0 && mPosition >= 0 && mPage < mCourseList.size()) {
            setMust(mPage, mPosition);
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.img_user_head, R.id.btn_family_finish, R.id.ll_buy_it})
    public void onClick(View v) {
        // One handler serves the three ids bound in the view binder; any other id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.img_user_head:
                turnToActivity(ActUserInfo.class, false);
                break;
            case R.id.btn_family_finish:
                // A locked day gets a toast. On an open day, members post the completion and
                // everyone else is offered the membership dialog.
                if (mIsLock) {
                    AppUtil.showToast("未到学习日");
                } else {
                    if (AppSharedUtil.isVip()) {
                        postFamilyFinish();
                    } else {
                        showNotBuy();
                    }
                }
                break;
            case R.id.ll_buy_it:
                turnToActivity(ActPay.class, false);
                break;
        }
    }

    /**
     * Dialog for non-members: the right button opens the pay screen, and the left one opens the
     * membership details page in the web view.
     */
    private void showNotBuy() {
        new CommonImageDialog(mContext).setImage(R.drawable.ic_not_buy_bg)
                .setTitle("尚未购买年费会员")
                .setContent("购买成功后可享受365天定制化早教课程!")
                .setLeftButton("了解详情")
                .setRightButton("立刻购买")
                .setRightListener(new OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Object... args) {
                        turnToActivity(ActPay.class, false);
                    }
                })
                .setLeftListener(new OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Object... args) {
                        turnToActivity(ActWebView.class,
                                ActWebView.getJumpBundle(WebUrl.themes + "?id=32", "年费会员详情"), false);
                    }
                })
                .setOutSide().show();
    }

    private void postFamilyFinish() {
        // Called only from onClick, for a member on an open day. The completion is sent only once
        // the baby test is done; otherwise nothing is posted, and a dialog offers the test for the
        // stored baby id.
        if (AppSharedUtil.isFinishVipTest()) {
            postFinish();
        } else {
            new CommonImageDialog(mContext).setImage(R.drawable.ic_buy_success)
                    .setTitle("宝宝评测")
                    .setContent("赶紧进入宝宝评测，生成定制化课程表吧!")
                    .setLeftButton("稍后再来")
                    .setRightButton("开始测评")
                    .setRightListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... args) {
                            turnToActivity(ActVipTest.class, ActVipTest.getJumpBundle(AppSharedUtil.getInt("babyId")), false);
                        }
                    })
                    .show();
        }
    }

    /**
     * Sends contentId and weekday as last set by setMust(), so it must only run after a day has
     * been selected. On success the button is disabled, so the same day cannot be posted twice
     * from this screen; a failure says why and leaves the button as it was.
     */
    private void postFinish() {
        FamilyFinishReq req = new FamilyFinishReq();
        req.setToken(AppSharedUtil.getToken());
        req.setBabyId(AppSharedUtil.getInt("babyId"));
        req.setContentId(contentId);
        req.setWeekday(weekday);
        // onAgain re-runs postFinish(), which rebuilds the request from the current fields, so if
        // another day was picked in between, that day is what gets sent.
        addSubscription(mHttpApi.putFamilyFinish(req), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {
                // Disabling the button here matches what setMust() shows for a day that is already
                // marked learned.
                btnFamilyFinish.setText("已完成");
                btnFamilyFinish.setEnabled(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                postFinish();
            }
        }));
    }

    /**
     * The lock flag comes from the clicked row, not from the mIsLock field. VIP users still need
     * the finished baby test before a video opens.
     */
    private void turnVideo(AddHistoryReq req, int id, boolean isLock) {
        if (!isLock) {
            if (AppSharedUtil.isFinishVipTest()) {
                turnToActivity(ActDetailVideo.class,
                        ActDetailVideo.getJumpBundle(id, req), false);
            } else {
                new CommonImageDialog(mContext).setImage(R.drawable.ic_buy_success)
                        .setTitle("宝宝评测")
                        .setContent("赶紧进入宝宝评测，生成定制化课程表吧!")
                        .setLeftButton("稍后再来")
                        .setRightButton("开始测评")
                        .setRightListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirm(Object... args) {
                                turnToActivity(ActVipTest.class, ActVipTest.getJumpBundle(AppSharedUtil.getInt("babyId")), false);
                            }
                        })
                        .show();
            }
        } else {
            AppUtil.showToast("未到学习日");
        }
    }

    //只有点击第一个是免费，其他都是需要VIP的
    private void initViews() {
        // The adapter is assigned to mMustAdapter inside the call, so that setMust() can hand it
        // trainings later.
        mRvMust.setAdapter(mMustAdapter = new TodayMustAdapter(mContext));
        mRvMust.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMust.addItemDecoration(new NormalItemDecoration(0, AppUtil.dp2px(16), 0, AppUtil.dp2px(16)));
        mMustAdapter.setMustClickListener(new TodayMustAdapter.OnMustClickListener() {
            @Override
            public void onClick(int position, int id, String name, int time, boolean isLock) {
                // The history request combines the day's values from the last setMust() with the
                // tapped training's id, name and time.
                AddHistoryReq req = new AddHistoryReq();
                req.setContentId(contentId);
                req.setCourseName(courseName);
                req.setToken(AppSharedUtil.getToken());
                req.setWeekday(weekday);
                req.setTrainId(id);
                req.setTrainName(name);
                req.setTrainTime(time);
                // Members go through turnVideo(), which also requires the baby test. For others,
                // only row 0 of an open day plays, with no test check; other open rows show the
                // buy dialog, and any locked row shows a toast. Example: a non-member tapping row
                // 2 of an open day gets showNotBuy().
                if (AppSharedUtil.isVip()) {
                    turnVideo(req, id, isLock);
                } else {
                    if (position == 0) {
                        if (!isLock) {
                            turnToActivity(ActDetailVideo.class,
                                    ActDetailVideo.getJumpBundle(id, req), false);
                        } else {
                            AppUtil.showToast("未到学习日");
                        }
                    } else {
                        if (!isLock) {
                            showNotBuy();
                        } else {
                            AppUtil.showToast("未到学习日");
                        }
                    }
                }
            }
        });
        // Load-more sends the "lastWeek" flag with the sysWeekNo of the week at the given page.
        // getCourse() appends the result and reports through ls instead of re-initialising the
        // calendar.
        mCanlendarView.setLoadMoreListener(new CalendarView.LoadMoreListener() {
            @Override
            public void onLoadMore(int page, CalendarView.OnFinishListener ls) {
                getCourse("lastWeek",
                        (int) mCourseList.get(page).getSysWeekNo(), ls);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.light_green);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh does a full reload; the spinner is turned off at once, not when
                // the response arrives.
                getCourse("", -1, null);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.act_cause_home);
        // From Lollipop on, the content is laid out under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getActivity().getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initViews() uses both the bound views and mContext, so it runs after both are set.
        mContext = getContext();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume does a full reload and redraws the VIP state, so flags saved while another
        // screen was open are read again on return.
        getCourse("", -1, null);
        refreshVipInfo();
    }

    private void refreshVipInfo() {
        // Only the crown icon depends on membership; the buy bar is hidden in both branches.
        if (AppSharedUtil.isVip()) {
            imgVip.setImageResource(R.drawable.ic_vip_king);
            llBuy.setVisibility(View.GONE);
        } else {
            imgVip.setImageResource(R.drawable.ic_vip_no_king);
            llBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * lastWeek must be non-null. An empty lastWeek means a full load of the current week, which
     * replaces mCourseList and initialises the calendar. Any other value adds lastWeek and weekNo
     * to the request, appends the week and reports to ls. Callers here pass a null ls only
     * together with an empty lastWeek.
     */
    private void getCourse(String lastWeek, int weekNo, final CalendarView.OnFinishListener ls) {
        CourseMainReq req = new CourseMainReq();
        req.setToken(AppSharedUtil.getToken());
        if (!lastWeek.equals("")) {
            req.setLastWeek(lastWeek);
            req.setSysWeekNo(weekNo);
        }
        addSubscription(mHttpApi.getCourse(req), new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
            @SuppressLint({"SimpleDateFormat", "SetTextI18n", "ShowToast"})
            @Override
            public void onSuccess(CommRes2 model) {
                // No data, or an empty JSON object, counts as no week: a load-more gets a toast
                // and ls.onFailed(), while a full load marks the calendar as failed.
                if (model.getData() == null || model.getData().toString().equals("{}")) {
                    if (ls != null) {
                        AppUtil.showToast("尚无上周课程");
                        ls.onFailed();
                    } else {
                        mCanlendarView.setFailed();
                    }
                } else {
                    // getData() is turned into CourseMainRes by a JSON round trip: it is written
                    // out with Gson and parsed back.
                    Gson gson = new Gson();
                    String json = gson.toJson(model.getData());
                    CourseMainRes courseMainRes = gson.fromJson(json, CourseMainRes.class);
                    // The price texts are derived from vipprice by PriceUtil. The avatar URL is
                    // the stored address plus the user image path, cropped to a circle, with a
                    // fallback image on error.
                    tvVipPrice.setText(PriceUtil.getPrice(courseMainRes.getVipprice()));
                    tvEveryDay.setText("(" + PriceUtil.getEveryPrice(courseMainRes.getVipprice()) + "元/天)");
                    Glide.with(mContext).load(AppSharedUtil.getAddress() + courseMainRes.getUserImg())
                            .bitmapTransform(new CropCircleTransformation(mContext))
                            .error(R.drawable.ic_error_user).into(imgUserHead);
                    // The server's VIP and test flags are saved before refreshVipInfo() and any
                    // later isVip() or isFinishVipTest() call reads them.
                    AppSharedUtil.saveBoolean("vip", courseMainRes.isVip());
                    AppSharedUtil.saveBoolean("finish_vip_test", courseMainRes.isVipTest());
                    refreshVipInfo();

                    // A week with fewer than 6 day entries is rejected like an empty one: 5
                    // entries fail, while 6 or more are kept.
                    if (courseMainRes.getList().size() < 6) {
                        if (ls != null) {
                            AppUtil.showToast("尚无上周课程");
                            ls.onFailed();
                        } else {
                            mCanlendarView.setFailed();
                        }
                    } else {
                        // Only a full load clears the list. After two load-mores, it holds the
                        // current week at 0 and the two loaded weeks at 1 and 2.
                        if (lastWeek.equals("")) {
                            mCourseList.clear();
                        }
                        mCourseList.add(courseMainRes);
                        if (ls != null) {
                            ls.onSuccess(courseMainRes);
                        } else {
                            Log.e("koen", "初始化");
                            mCanlendarView.initDatas(courseMainRes);
                        }
                    }

                }
                // Runs after every success, even when the week was rejected, so the picked day is
                // redrawn from the list as it now stands.
                reClick();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFailure(int code, String msg) {
                // A non-empty message is shown; the lower panel then switches to the no-network
                // view, whatever day was picked.
                if (!msg.equals("")) {
                    AppUtil.showToast(msg);
                }
                mCanlendarView.setFailed();
                mNormalLayout.setVisibility(View.GONE);
                cardFamily.setVisibility(View.GONE);
                mOtherLayout.setVisibility(View.VISIBLE);
                imgNoCourse.setImageResource(R.drawable.ic_no_net);
                tvOtherTips.setVisibility(View.GONE);
                tvOtherSmallTips.setText("当前网络状况较差，请重新加载");
            }

            // Course loads are not retried here; the user reloads by pulling to refresh or on the
            // next resume.
            @Override
            public void onAgain() {
            }
        }));
    }

    //显示所选日期的课程内容
    @SuppressLint("SetTextI18n")
    private void setMust(int page, int position) {
        Log.e("koen", "setMust");
        // Throws if page or position lies outside the loaded data, so callers must pass a day that
        // the list holds.
        final CourseMainRes.ListBean bean = mCourseList.get(page).getList().get(position);
        // A day is locked only while its status is "待学习"; any other status opens it, and the same
        // test is passed to the adapter below.
        mIsLock = bean.getLearnStatus().equals("待学习");
        this.contentId = (int) (bean.getContentId());
        this.weekday = bean.getWeekday();

        if (bean.isFamilyday()) {
            mNormalLayout.setVisibility(View.GONE);
            cardFamily.setVisibility(View.VISIBLE);
            mOtherLayout.setVisibility(View.GONE);
            tvFamilyTitle.setText(bean.getFamilydayName());
            tvFamilyContent.setText(bean.getFamilydayContent());
            // The image URL is the stored address followed by the day's relative family-day path.
            Glide.with(mContext).load(AppSharedUtil.getAddress() + bean.getFamilydayUrl()).into(imgFamily);
            // Family-day button: a day already learned shows it as done and disabled; any other
            // leaves it enabled, and onClick answers a locked day with the toast.
            if (bean.getLearnStatus().equals("已学习")) {
                btnFamilyFinish.setText("已完成");
                btnFamilyFinish.setEnabled(false);
            } else {
                btnFamilyFinish.setText("确认完成");
                btnFamilyFinish.setEnabled(true);
            }
        } else {
            Log.e("koen", "不是家庭日");
            // getTrains() is compared with "[]" here, and its JSON form again below; only a
            // non-empty list reaches the adapter.
            if (!bean.getTrains().equals("[]")) {//这里有训练条目，表示有课程
                this.courseName = bean.getCourseName();
                mNormalLayout.setVisibility(View.VISIBLE);//显示课程装载容器
                cardFamily.setVisibility(View.GONE);
                mOtherLayout.setVisibility(View.GONE);//隐藏其他容器
                mTvCourseNum.setText(trimPointZero(bean.getTodayTrainsLearnNum()) + "/" + trimPointZero(bean.getTodayTrainsNum()));//设置今日课程情况
                // Members see the day's own tip; others see a fixed note about the generic course.
                if (AppSharedUtil.isVip()) {
                    mTvTips.setText(bean.getTips());
                } else {
                    mTvTips.setText("此课程为通用课程，开通年卡会员后享受定制课程");
                }
                // An empty article name hides the article row. Otherwise, tapping the name opens
                // the article by its trimmed id in the web view.
                if (bean.getArticleName().equals("")) {
                    todayLayout.setVisibility(View.GONE);
                } else {
                    todayLayout.setVisibility(View.VISIBLE);
                    mTvArtName.setText(bean.getArticleName());
                    mTvArtName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.themes + "?id=" +
                                    trimPointZero(bean.getArticleId()), bean.getArticleName()), false);
                        }
                    });
                }
                Glide.with(mContext).load(AppSharedUtil.getAddress() + bean.getCourseCoverImg())
                        .error(R.drawable.banner)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 5, 0))
                        .into(ivCourse);
                Gson gson = new Gson();
                String json = gson.toJson(bean.getTrains());
                if (!json.equals("[]")) {
                    try {
                        List<TrainsBean> trainsList = GsonUtil.jsonToArrayList(json, TrainsBean.class);
                        // A parse error is only logged, and an empty list skips this call; in both
                        // cases the adapter keeps the trainings of the previously shown day.
                        mMustAdapter.setTrainsList(trainsList, bean.getLearnStatus().equals("待学习"));
                    } catch (Exception e) {
                        Log.e("koen", e.getMessage());
                    }
                }
            } else {//这里是无训练项，则表示无课程
                mNormalLayout.setVisibility(View.GONE);//隐藏课程安置容器
                mOtherLayout.setVisibility(View.VISIBLE);
                imgNoCourse.setImageResource(R.drawable.bg_no_course);
                tvOtherTips.setText("暂无课程");
                tvOtherSmallTips.setText("暂时没有适合宝宝年龄段的课程，请去其它栏目看看吧");
            }
        }
    }

    //去掉数字字符串中的".0"
    private String trimPointZero(String str) {
        // Removes every ".0" in the string, not only a trailing one: "3.0" becomes "3", while
        // "2.5" is left as it is.
        return str.contains(".0") ? str.replace(".0", "") : str;
    }

    /**
     * Lets trimPointZero() accept int fields as well; the value is returned unchanged.
     */
    private int trimPointZero(int value) {
        return value;
    }

    /**
     * Entry point for a calendar pick. The page and position are stored first so that reClick()
     * can replay them after the next load; then the day is drawn.
     */
    public void setEvent(CalendarBean calendarBean) {
        Log.e("koen", "setEvent");
        mPage = calendarBean.getPage();
        mPosition = calendarBean.getPosition();
        setMust(mPage, mPosition);
    }
}
