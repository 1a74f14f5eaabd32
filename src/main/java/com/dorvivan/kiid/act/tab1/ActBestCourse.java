/*
 * Shows one premium course: a collapsing header with the course image, an intro tab and a
 * lesson-list tab, a price bar, and share, buy and listen actions. onCreate reads the course id
 * and title from the extras, builds the two tabs, then requests the course details. The success
 * callback fills both fragments, the price and the image, and records the first lesson id and the
 * purchase flag for the listen link. Which bars show depends on the header: fully expanded hides
 * the title bar and toolbar row, and fully collapsed shows them again.
 */
package com.dorvivan.kiid.act.tab1;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.act.video.ActAudioWeb;
import com.dorvivan.kiid.adapter.TabAdapter;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.fragment.CourseListFragment;
import com.dorvivan.kiid.fragment.InfoFragment;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.impl.AppBarStateChangeListener;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.common.IdReq;
import com.dorvivan.kiid.mvp.model.tab1.ExcellInfoRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.MLog;
import com.dorvivan.kiid.util.PriceUtil;
import com.dorvivan.kiid.view.swipeback.SwipeBackModeEnum;

import java.util.ArrayList;
import java.util.List;

public class ActBestCourse extends BaseActivity {
	@Bind(R.id.rl_tool_bar)
	RelativeLayout mRlToolBar;
	/**
	 * Created in setupViewPager and filled in getCourse's success callback, so setupViewPager must
	 * run before any response can arrive.
	 */
	CourseListFragment listFragment;
	InfoFragment infoFragment;
	@Bind(R.id.cl_appbar)
	AppBarLayout mAppbar;
	@Bind(R.id.tabs)
	TabLayout mTabs;
	@Bind(R.id.viewpager)
	ViewPager mViewpager;
	@Bind(R.id.ll_bottom)
	LinearLayout mLlBottom;
	@Bind(R.id.tv_price)
	TextView tvPrice;
	@Bind(R.id.cl_collapsing)
	CollapsingToolbarLayout mCollapsing;
	@Bind(R.id.iv_image)
	ImageView mIvImage;
	@Bind(R.id.iv_image_back)
	ImageView mBackImage;
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tv_title_bar_best)
	TextView mTvTitleBar;

	/**
	 * Course id taken from the "id" extra; it is used in every request and in every URL this
	 * screen builds.
	 */
	private int mId;
	/**
	 * -1 means no lesson is known yet. It is set only when the response has at least one lesson,
	 * and until then the listen button does nothing.
	 */
	private int beanId = -1;
	private String shareUrl;
	/**
	 * Copied from the purchase flag only together with beanId, so with an empty lesson list it
	 * stays false even for a bought course.
	 */
	private boolean isVip = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_physiology_course);
		mBar.hideBottomLine();
		mBar.setLeftEnable(false);
		// The height is set to the status bar height, so mBar becomes a strip that covers only the
		// status bar area.
		mBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getStatusBarHeight(this)));
		// The header starts hidden here; after that the app bar state listener shows and hides it.
		setFullScreen();
		// setStatusBarColor exists only from API 21. The layout flag lets content draw under the
		// status bar, and the transparent color lets the header image show through.
		if (Build.VERSION.SDK_INT >= 21) {
			View decorView = getWindow().getDecorView();
			int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(option);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		// Expects the extras built by getJumpBundle, with the "id" and "title" keys.
		Bundle bundle = getIntent().getExtras();
		mId = bundle.getInt("id");
		String title = bundle.getString("title");
		mTvTitleBar.setText(title);
		setSwipeMode(SwipeBackModeEnum.LEFT);
		setupViewPager();
		getCourse();


	}


	private void setupViewPager() {
		ArrayList<BaseFragment> fragments = new ArrayList<>();
		// Fragment order must match titles. Index 1 is the course list, which is selected after
		// purchase.
		fragments.add(infoFragment = new InfoFragment());
		fragments.add(listFragment = new CourseListFragment());
		List<String> titles = new ArrayList<>();
		titles.add("介绍");
		titles.add("课程");
		TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), titles, fragments);
		mViewpager.setAdapter(adapter);
		mTabs.setupWithViewPager(mViewpager);

		// Posted to the tab layout's queue, so the indicator is adjusted after this setup code has
		// returned rather than during it.
		mTabs.post(new Runnable() {
			@Override
			public void run() {
				AppUtil.setIndicator(mTabs, 60, 60);
			}
		});

		// Only the two end states act. Intermediate states leave the bars as the last end state
		// set them.
		mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				MLog.d("STATE", state.name());
				if (state == State.EXPANDED) {
					setFullScreen();
				} else if (state == State.COLLAPSED) {
					quitFullScreen();
				}
			}
		});
	}

	/**
	 * The request carries the course id and the stored token. Each call sends a new request, which
	 * is how onAgain retries.
	 */
	private void getCourse() {
		IdReq req = new IdReq();
		req.setId(mId);
		req.setToken(AppSharedUtil.getToken());
		addSubscription(mHttpApi.getExcellInfo(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<ExcellInfoRes>>() {
			@Override
			public void onSuccess(CommRes2<ExcellInfoRes> model) {
				// The relative image path is prefixed with the server address. Until this response
				// arrives, shareUrl stays null and the share button does nothing.
				shareUrl = AppSharedUtil.getAddress() + model.getData().getShareImg();
				Log.e("devlog","ActBestCourse shareUrl="+shareUrl);
				// A null or empty lesson list leaves beanId and isVip unchanged. The list is still
				// passed to the fragment below as is.
				if (model.getData().getCourseList() != null && model.getData().getCourseList().size() > 0) {
					beanId = model.getData().getCourseList().get(0).getId();
					isVip = model.getData().isPurchase();
				}
				listFragment.setList(model.getData().getCourseList(), mId,model.getData().isPurchase());
				infoFragment.setUrl(WebUrl.content + "?id=" + mId);
				tvPrice.setText(PriceUtil.getPrice(model.getData().getPrice()));
				Glide.with(ActBestCourse.this).load(AppSharedUtil.getAddress() + model.getData().getImg()).into(mIvImage);
				// A purchased course hides the buy bar and opens on tab 1, the lesson list.
				// Otherwise the bar stays visible and tab 0, the intro, is shown.
				if (model.getData().isPurchase()) {
					mLlBottom.setVisibility(View.GONE);
				} else {
					mLlBottom.setVisibility(View.VISIBLE);
				}
				Log.e("devlog","isPurchase="+model.getData().isPurchase());
				if (model.getData().isPurchase()) {
					mViewpager.setCurrentItem(1);
				} else {
					mViewpager.setCurrentItem(0);
				}
				// The loading view is dismissed only on success.
				dismissLoadingView();
			}

			@Override
			public void onFailure(int code, String msg) {
				// A failure shows the error view in place of the loading view, and says why.
				showLoadErrorView();
				AppUtil.showToast(msg);
			}

			// Retry simply repeats the same request.
			@Override
			public void onAgain() {
				getCourse();
			}
		}));
	}

	/**
	 * The share panel offers only the two WeChat targets with the loaded share image. Results,
	 * errors and cancels are only logged.
	 */
	private void share() {
		new ShareAction(this).withMedia(new UMImage(this, shareUrl))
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
				}).open();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the share SDK's resources held for this activity once it is destroyed.
		UMShareAPI.get(this).release();
	}

	/**
	 * setFullScreen and quitFullScreen are exact opposites, toggling the same two bars between
	 * GONE and VISIBLE.
	 */
	private void setFullScreen() {
		mBar.setVisibility(View.GONE);
		mRlToolBar.setVisibility(View.GONE);
	}

	private void quitFullScreen() {
		mBar.setVisibility(View.VISIBLE);
		mRlToolBar.setVisibility(View.VISIBLE);
	}

	/**
	 * The keys here must match those read in onCreate. For example, id 7 with title "A" gives a
	 * bundle that onCreate reads back as mId 7 and a title bar showing "A".
	 */
	public static Bundle getJumpBundle(int id, String title) {
		Bundle bundle = new Bundle();
		bundle.putInt("id", id);
		bundle.putString("title", title);
		return bundle;
	}

	/**
	 * Immersive mode is turned off in the base class because onCreate sets the status bar flags
	 * and color by hand.
	 */
	@Override
	protected ImmerseModeEnum getImmersiveModeEnum() {
		return ImmerseModeEnum.NO;
	}

	@OnClick({R.id.iv_left_phy, R.id.iv_image_back, R.id.img_share, R.id.ll_buy_it ,R.id.ll_listen})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both back controls, the one in the toolbar row and the one over the header image,
			// close the screen.
			case R.id.iv_left_phy:
			case R.id.iv_image_back:
				finish();
				break;
			case R.id.img_share:
				// The share image is known only once the course has loaded.
				if (shareUrl != null) {
					share();
				}
				break;
			case R.id.ll_buy_it:
				// Payment is opened with the course id only; no price or title is passed.
				turnToActivity(ActPay.class, ActPay.getJumpBundle(mId), false);
				break;
			case R.id.ll_listen:
				// Example: mId 5, beanId 12, purchased gives
				// "?id=5&currentId=12&type=1&token=…&isVip=1".
				if (beanId != -1) {
					turnToActivity(ActAudioWeb.class, ActAudioWeb.getJumpBundle(WebUrl.audio + "?id=" + mId + "&currentId=" + beanId+"&type="+1+"&token="+ AppSharedUtil.getToken()+"&isVip="+(isVip?1:0)), false);
				}
				break;
		}
	}
}
