/*
 * Shows one special-topic course page: a collapsing header image above a list of course items that
 * loads ten at a time from the special-topic API. onCreate reads the id and title that
 * getJumpBundle puts in the intent, builds the adapter in initView and requests page 1 with
 * getSpecical(false). The adapter's load-more callback then calls getSpecical(true). The request
 * callback, the paging maths, item clicks and share() all share mCurrentCounter, mTotalCount,
 * mList and shareUrl. App bar offset changes switch the status bar and top bar between an expanded
 * full-screen look and a filled collapsed look.
 */
package com.dorvivan.kiid.act.tab1;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.video.ActAudioWeb;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.impl.AppBarStateChangeListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab1.SpecialReq;
import com.dorvivan.kiid.mvp.model.tab1.SpecialRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.DateUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.view.swipeback.SwipeBackModeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题-成长课程首页
 */
public class ActGrowCourse extends BaseActivity {

    /**
     * Kept for the Glide call inside the request callback, where this would refer to the anonymous
     * callback object.
     */
    private Context context;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.cl_collapsing)
    CollapsingToolbarLayout mCollapsing;
    @Bind(R.id.cl_appbar)
    AppBarLayout mAppbar;
    @Bind(R.id.rl_tool_bar)
    RelativeLayout mRlToolBar;
    @Bind(R.id.lv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title_bar_view)
    TextView mTvTitleBar;
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_good_course);
        context=this;
        // This layout draws its own collapsing top bar, so mBar is hidden.
        mBar.setVisibility(View.GONE);
        // The page opens with the header expanded, so it starts in the full-screen look before any
        // offset change arrives.
        setFullScreen();
        Bundle bundle = getIntent().getExtras();
        // The intent must carry the extras that getJumpBundle builds. The id picks the special
        // topic for every request and is also passed on to the audio page.
        mId = bundle.getInt("id");
        String title = bundle.getString("title");
        mTvTitleBar.setText(title);
        setSwipeMode(SwipeBackModeEnum.LEFT);
        initView();
        // Passing false loads page 1 and replaces the list; later pages come only from the
        // load-more callback.
        getSpecical(false);
    }

    /**
     * Number of items now held by the adapter, refreshed after each successful load; it sets the
     * next page index.
     */
    private int mCurrentCounter = 0;
    /**
     * Total item count taken from the first page's reply; load more stops once mCurrentCounter
     * reaches it.
     */
    private int mTotalCount = 0;
    @OnClick({R.id.img_grow_return, R.id.img_share, R.id.iv_left_btn})
    @Override
    public void onClick(View v) {
        // Both back controls finish the activity, and the share icon opens the share panel.
        switch (v.getId()) {
            case R.id.img_grow_return:
            case R.id.iv_left_btn:
                finish();
                break;
            case R.id.img_share:
                share();
                break;
        }
    }

    /**
     * Full address of the share image, reset from the reply on every successful load.
     */
    private String shareUrl = "";

    private void share() {
        // Shares only the topic's share image, offered to WeChat and WeChat Moments; the listener
        // just logs the outcome.
        UMImage image = new UMImage(this, shareUrl);
        new ShareAction(this)
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MLog.e("onResult", share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MLog.e("throwable", throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MLog.e("onCancel", share_media.toString());
                    }
                })
                .open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity when it is destroyed.
        UMShareAPI.get(this).release();
    }

    /**
     * Adapter bound to mRecyclerView; it holds the displayed items and drives load-more paging.
     */
    private BaseQuickAdapter growApater;
    /**
     * Items from the first page, used to turn a clicked position into an item.
     */
    private List<SpecialRes.ListBean> mList = new ArrayList<>();

    private void initView() {
        // Expanded shows the header full screen. Collapsed restores the filled status bar and the
        // whole top bar. Any state in between hides the back icon and title, and the top bar keeps
        // its last visibility.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                MLog.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    setFullScreen();
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    quitFullScreen();
                } else {
                    //中间状态
                    hideTitle();
                }
            }
        });
        growApater = new BaseQuickAdapter<SpecialRes.ListBean, BaseViewHolder>(R.layout.item_good_course, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, SpecialRes.ListBean item) {
                helper.setText(R.id.tv_good_title, item.getName());
                // Audio and video rows show the duration, formatted by DateUtil.stampToFen, and a
                // type icon; any other type hides that info row. The cover image always loads from
                // the server address plus the item's relative path.
                if (item.getType().equals("audio")) {
                    helper.getView(R.id.ll_good_other_info).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_good_time, DateUtil.stampToFen(item.getDuration()));
                    Glide.with(mContext).load(R.drawable.ic_headset).into((ImageView) helper.getView(R.id.img_good_icon));
                } else if (item.getType().equals("video")) {
                    helper.getView(R.id.ll_good_other_info).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_good_time, DateUtil.stampToFen(item.getDuration()));
                    Glide.with(mContext).load(R.drawable.ic_item_video).into((ImageView) helper.getView(R.id.img_good_icon));
                } else {
                    helper.getView(R.id.ll_good_other_info).setVisibility(View.GONE);
                }
                Glide.with(mContext).load(AppSharedUtil.getAddress() + item.getImg()).into((ImageView) helper.getView(R.id.item_good_img));
            }
        };
        // Fires when the list is scrolled to its end, so the next page is fetched and appended.
        growApater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSpecical(true);
            }
        });
        growApater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An audio item opens the web audio player with the topic id, the clicked item's
                // id, type 3, the user's token and isVip as 1 or 0. An article opens the themes
                // page for that item, with the item name as its title.
                if (mList.get(position).getType().equals("audio")) {
                    turnToActivity(ActAudioWeb.class, ActAudioWeb.getJumpBundle(WebUrl.audio + "?id=" + mId + "&currentId=" + mList.get(position).getId() + "&type=" + 3 + "&token=" + AppSharedUtil.getToken()
                            + "&isVip=" + (AppSharedUtil.isVip() ? 1 : 0)), false);
                } else if (mList.get(position).getType().equals("article")) {
                    turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.themes + "?id=" + mList.get(position).getId() + "&type=special", mList.get(position).getName()), false);

                } else if (mList.get(position).getType().equals("video")) {
                }

            }
        });
        mRecyclerView.setAdapter(growApater);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 设置全屏展开动画
     */
    private void setFullScreen() {
        // Status bar colour can only be set from Lollipop on, and setStatusBarColor needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // The null check skips the toolbar while the field is not yet bound.
        if (mRlToolBar != null) {
            mRlToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * 退出全屏折叠动画
     */
    private void quitFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Fills the status bar with the title bar colour so it matches the visible top bar
            // when the header is collapsed.
            window.setStatusBarColor(getResources().getColor(R.color.home_title_bar_bg));
        }
        mRlToolBar.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        mTvTitleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Used while the header is mid-scroll; only the back icon and title change.
     */
    private void hideTitle() {
        mIvLeft.setVisibility(View.GONE);
        mTvTitleBar.setVisibility(View.GONE);
    }

    /**
     * Requests one page of the special's items, then updates the header image, share address, list
     * and paging state from the reply.
     */
    private void getSpecical(final boolean loadMore) {
        final SpecialReq req = new SpecialReq();
        req.setToken(AppSharedUtil.getToken());
        // Page size 10; load more asks for the page after the items already shown.
        req.setPageSize(10);
        // For example, 20 items shown gives 20 / 10 + 1 = page 3, while a first load always asks
        // for page 1.
        req.setPageIndex(loadMore ? mCurrentCounter / 10 + 1 : 1);
        req.setSpecialId(mId);
        addSubscription(mHttpApi.getSpecial(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<SpecialRes>>() {
            @Override
            public void onSuccess(CommRes2<SpecialRes> model) {
                shareUrl=AppSharedUtil.getAddress() +model.getData().getShareImg();
                Glide.with(context).load(AppSharedUtil.getAddress() + model.getData().getHeadImg()).into(mIvImage);
                if (loadMore) {
                    // Appending keeps the earlier pages, and loadMoreComplete lets the adapter ask
                    // again at the next scroll to the end.
                    growApater.addData(model.getData().getList());
                    growApater.loadMoreComplete();
                } else {
                    // A first load replaces both mList and the adapter data and records the total;
                    // later pages do not update mTotalCount.
                    mList = model.getData().getList();
                    growApater.setNewData(model.getData().getList());
                    mTotalCount = model.getData().getTotal();
                    dismissLoadingView();
                }
                // With a total of 23 the count goes 10, 20, 23, and at 23 loadMoreEnd(true) stops
                // further requests. An empty first page with a total of 0 ends paging at once.
                mCurrentCounter = growApater.getData().size();
                if (mCurrentCounter >= mTotalCount) {
                    growApater.loadMoreEnd(true);

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a load-more failure is passed to the adapter, so its footer shows the
                // failed state instead of staying in loading.
                if (loadMore) {
                    growApater.loadMoreFail();
                }
            }

            @Override
            public void onAgain() {

            }
        }));
    }

    @Override
    public int getBaseStatusColor() {

        return super.getBaseStatusColor();
    }

    /**
     * Builds the extras that onCreate reads, so both keys must match the ones used there.
     */
    public static Bundle getJumpBundle(int id, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        return bundle;
    }

    /**
     * Declares no immersive mode; this screen sets the status bar itself in setFullScreen and
     * quitFullScreen.
     */
    @Override
    protected ImmerseModeEnum getImmersiveModeEnum() {
        return ImmerseModeEnum.NO;
    }
}
