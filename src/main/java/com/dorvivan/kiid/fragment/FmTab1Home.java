/*
 * Home tab screen that shows the child's daily study progress, a greeting, a daily recommendation,
 * a featured course and two server-filled lists. After the view is created it wires the lists,
 * their item clicks and pull-to-refresh, then fires six independent requests, each carrying the
 * stored token. Each success callback writes straight into bound views or hands a list to an
 * adapter, while failures leave the previous content in place. recommendId and the two adapters
 * are the state shared between the request callbacks and the click handlers.
 */
package com.dorvivan.kiid.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActHome;
import com.dorvivan.kiid.act.tab1.ActBoutiqueList;
import com.dorvivan.kiid.act.tab1.ActGrowCourse;
import com.dorvivan.kiid.act.video.ActAudioWeb;
import com.dorvivan.kiid.adapter.GrowAdapter;
import com.dorvivan.kiid.adapter.NormalItemDecoration;
import com.dorvivan.kiid.adapter.PhysiologicAdapter;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.login.HelloRes;
import com.dorvivan.kiid.mvp.model.main.StudyInfo;
import com.dorvivan.kiid.mvp.model.tab1.ExcellMainRes;
import com.dorvivan.kiid.mvp.model.tab1.GrowingStoryRes;
import com.dorvivan.kiid.mvp.model.tab1.MindanRes;
import com.dorvivan.kiid.mvp.model.tab1.RecommendRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.view.CircleBarView;

import java.util.List;

/**
 * mHttpApi, addSubscription, turnToActivity and setContentView are inherited from BaseFragment and
 * are used here without being redefined.
 */
public class FmTab1Home extends BaseFragment {

    /**
     * These fields are assigned by the generated ViewBinder from the ids given here, and they are
     * nulled again when it unbinds.
     */
    @Bind(R.id.int_view)
    CircleBarView circleBarView;
    @Bind(R.id.tv_class_total)
    TextView tvClassTotal;
    @Bind(R.id.tv_class_learned)
    TextView tvClassLearned;
    @Bind(R.id.tv_continuous_learning)
    TextView tvContLearn;
    @Bind(R.id.tv_join_baby_num)
    TextView tvJoinBabyNum;

    @Bind(R.id.tv_main_name)
    TextView tvBabyName;
    @Bind(R.id.tv_hollow)
    TextView tvHollow;
    @Bind(R.id.tv_fg1_calendar)
    TextView tvCalendar;
    @Bind(R.id.rv_growing)
    RecyclerView rvGrow;
    @Bind(R.id.rv_phy)
    RecyclerView rvPhy;

    @Bind(R.id.img_recommend)
    ImageView imgRecommend;
    @Bind(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @Bind(R.id.tv_recommend_content)
    TextView tvRecommendContent;

    @Bind(R.id.img_class)
    ImageView imgClass;
    @Bind(R.id.tv_class_title)
    TextView tvClassTitle;
    @Bind(R.id.tv_class_content)
    TextView tvClassContent;
    @Bind(R.id.tab1_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private Context mContext;
    GrowAdapter growAdapter;
    PhysiologicAdapter phyAdapter;

    /**
     * Stays 0 until getRecommed succeeds, so a tap on today's entry before then sends
     * recommendId=0.
     */
    private int recommendId = 0;


    /**
     * One handler serves all three clickable views, chosen by the id of the tapped view.
     */
    @OnClick({R.id.btn_start, R.id.rl_today, R.id.rl_excellent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // The click-study request runs in the background with its result ignored, while
                // the tab switch below happens at once.
                clickStudy();
                ((ActHome)getActivity()).changeTabBtn(ActHome.TAB_2_TAG);
                break;
            case R.id.rl_today:
                // With recommendId 5 the page opened is WebUrl.everyDay followed by
                // "?recommendId=5&token=" and the current token.
                turnToActivity(ActAudioWeb.class, ActAudioWeb.getJumpBundle(WebUrl.everyDay +
                        "?recommendId=" + recommendId + "&token=" + AppSharedUtil.getToken()),false);
                break;
            case R.id.rl_excellent:
                turnToActivity(ActBoutiqueList.class,false);
                break;

        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_tab1);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw under the status bar, which is then made transparent so the
            // header shows through.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // init must run before the requests so phyAdapter and growAdapter exist when getMindan and
        // getGrowingStory deliver data into them.
        init();
        getStudy();
        getRecommed();
        getExcellCourse();
        getMindan();
        getGrowingStory();
        getHello();
    }


    /**
     * Sets up both lists, their item navigation and the pull-to-refresh behaviour; it is called
     * once per created view.
     */
    private void init() {
        //生理发展
        rvPhy.setAdapter(phyAdapter = new PhysiologicAdapter(getContext()));
        // The physiologic list scrolls sideways, unlike the vertical story list below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvPhy.setLayoutManager(linearLayoutManager);
        rvPhy.addItemDecoration(new NormalItemDecoration(AppUtil.dp2px(8), 0,AppUtil.dp2px(8),0));
        // A tapped item passes its id and name on to the grow-course screen.
        phyAdapter.setClickListener(new PhysiologicAdapter.OnItemClickListener() {
            @Override
            public void onClick(int id, String name) {
                turnToActivity(ActGrowCourse.class, ActGrowCourse.getJumpBundle(id, name),false);
            }
        });
        //成长故事
        rvGrow.setAdapter(growAdapter = new GrowAdapter(getContext()));
        rvGrow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        growAdapter.setClickListener(new GrowAdapter.OnItemClickListener() {
            @Override
            public void onClick(int currentId, String title) {
                // With currentId 7 the query becomes "?currentId=7&type=2&token=" plus the token
                // and "&isVip=1"; type and isVip are fixed values here.
                turnToActivity(ActAudioWeb.class, ActAudioWeb.getJumpBundle(WebUrl.audio +
                        "?currentId=" + currentId + "&type=" + 2 + "&token=" + AppSharedUtil.getToken()+"&isVip=1"),false);
                // Logs the same address but leaves out the token.
                Log.e("FmTab1Home", WebUrl.audio +
                        "?currentId=" + currentId + "&type=" + 2 + "&isVip=1");
            }
        });


        //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.light_green);
        // A pull reissues the same six requests as onViewCreated.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStudy();
                getRecommed();
                getExcellCourse();
                getMindan();
                getGrowingStory();
                getHello();
                // Called right after the requests are issued rather than in their callbacks, so
                // the spinner hides before any response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Reports that the start button was pressed, and every callback is left empty.
     */
    private void clickStudy() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.clickstudy(commReq), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onSuccess(Object model) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * Fills the greeting, the child's nickname and the calendar counter from one response.
     */
    private void getHello() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getHello(commReq), new SubscriberCallBack<>(new ApiCallback<CommRes2<HelloRes>>() {
            @Override
            public void onSuccess(CommRes2<HelloRes> model) {
                // Expects getData to be non-null whenever success is reported.
                tvHollow.setText(model.getData().getHello());
                tvBabyName.setText(model.getData().getNickname());
                tvCalendar.setText(model.getData().getDateNum()+"");
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {

            }
        }));
    }

    private void getStudy() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getStudyInfo(commReq), new SubscriberCallBack<>(new ApiCallback<CommRes2<StudyInfo>>() {
            @Override
            public void onSuccess(CommRes2<StudyInfo> model) {
                // The counts feed both the text fields and the progress ring.
                int total = model.getData().getTodayLearnTotal();
                int complete = model.getData().getTodayLearned();
                // Concatenating with a string turns the int into text, because setText with an int
                // would look up a string resource instead.
                tvClassTotal.setText(total + "");
                tvClassLearned.setText(complete + "");
                // The localized resource supplies the format pattern, and the day count fills its
                // placeholder.
                tvContLearn.setText(String.format(getString(R.string.continuous_learning),model.getData().getContinueLearnDayNum()));
                tvJoinBabyNum.setText(String.format(getString(R.string.learned_baby_num),model.getData().getTodayTakeInNum()));
                // Passes the learned count and the total count to the progress ring.
                circleBarView.setProgressNum(2000, complete, total);

            }

            // Failures are silent in every request here, so the views keep whatever they showed
            // before.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * Fills the recommendation card and stores its id for the today click.
     */
    private void getRecommed() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getRecommend(commReq), new SubscriberCallBack<CommRes2<RecommendRes>>(new ApiCallback<CommRes2<RecommendRes>>() {
            @Override
            public void onSuccess(CommRes2<RecommendRes> model) {
                tvRecommendTitle.setText(model.getData().getTitle());
                tvRecommendContent.setText(model.getData().getContent());
                // The cover path is appended to the stored address before Glide loads it into the
                // image view.
                Glide.with(getContext())
                        .load(AppSharedUtil.getAddress() + model.getData().getCoverurl())
                        .into(imgRecommend);
                // Overwritten on every successful fetch, including each pull-to-refresh.
                recommendId = model.getData().getId();
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {
            }
        }));

    }

    /**
     * Fills the featured course card; its image path gets the same address prefix as the
     * recommendation cover.
     */
    private void getExcellCourse() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getMainExcell(commReq), new SubscriberCallBack<>(new ApiCallback<CommRes2<ExcellMainRes>>() {
            @Override
            public void onSuccess(CommRes2<ExcellMainRes> model) {
                tvClassTitle.setText(model.getData().getTitle());
                tvClassContent.setText(model.getData().getIntro());
                Glide.with(getContext())
                        .load(AppSharedUtil.getAddress() + model.getData().getImg())
                        .into(imgClass);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * Hands the returned list to the physiologic adapter, which init must already have created.
     */
    private void getMindan() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getMindanBody(commReq), new SubscriberCallBack<CommRes2<List<MindanRes>>>(new ApiCallback<CommRes2<List<MindanRes>>>() {
            @Override
            public void onSuccess(CommRes2<List<MindanRes>> model) {
                phyAdapter.setDatas(model.getData());


            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {
            }
        }));
    }

    /**
     * Hands the returned list to the story adapter, whose item clicks build the audio address in
     * init.
     */
    private void getGrowingStory() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getGrowingStory(commReq), new SubscriberCallBack<CommRes2<List<GrowingStoryRes>>>(new ApiCallback<CommRes2<List<GrowingStoryRes>>>() {
            @Override
            public void onSuccess(CommRes2<List<GrowingStoryRes>> model) {
                growAdapter.setDatas(model.getData());
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onAgain() {
            }
        }));
    }
}
