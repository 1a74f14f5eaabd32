/*
 * Home screen with three tabs, each backed by a fragment stored in a SparseArray under its
 * TAB_n_TAG key. Tab taps and new intents both go through changeTabBtn. That method disables the
 * chosen tab's button, re-enables the previous one and lets changeFragment show the chosen
 * fragment and hide the old one, with oldTab recording which tab is shown. The activity also
 * passes EventBus events to the fragments, needs a second back press to exit, and at startup
 * fetches a server address that it saves in shared preferences.
 */
package com.dorvivan.kiid.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.eventbus.CalendarBean;
import com.dorvivan.kiid.eventbus.CloseGuide;
import com.dorvivan.kiid.eventbus.CourseBus;
import com.dorvivan.kiid.eventbus.ExitBean;
import com.dorvivan.kiid.fragment.FmTab1Home;
import com.dorvivan.kiid.fragment.FmTab2Home;
import com.dorvivan.kiid.fragment.FmTab3Home;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

import de.greenrobot.event.EventBus;

/**
 *首页
 */

public class ActHome extends BaseActivity {
    @Bind(R.id.tv_tab1Home)
    TextView mTvTab1Home;
    @Bind(R.id.tv_tab2Home)
    TextView mTvTab2Home;
    @Bind(R.id.tv_tab3Home)
    TextView mTvTab3Home;
    /**
     * -1 matches no tab tag, so setTabBtnEnabled ignores it and changeFragment's oldTab > 0 check
     * skips looking up a previous fragment on the first switch.
     */
    private int oldTab = -1;//初始化原来的Tab为-1
    /**
     * These tags are the keys of mFragments and the values given to changeTabBtn. They must stay
     * distinct and positive, because changeFragment treats a positive oldTab as meaning a tab is
     * already shown.
     */
    public final static int TAB_1_TAG = 101;
    public final static int TAB_2_TAG = 102;
    public final static int TAB_3_TAG = 103;
    private SparseArray<BaseFragment> mFragments;
    private FragmentManager mFragmentManager;
    private FmTab3Home curFmHomeTab3Home;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long mExitTime = 0;
    /**
     * The last "_tag" is kept in this field, so an intent without extras reuses the previous value
     * rather than resetting it.
     */
    private int tag = 0;//取值为1表示要选定第二个tab

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_home);
        setEventBus(true);
        dismissLoadingView();
        // ActVideoGuide finishes when it receives CloseGuide(true), so the guide screen closes
        // once the home screen opens.
        EventBus.getDefault().post(new CloseGuide(true));
        mBar.setVisibility(View.GONE);
        // initTab must run before anything calls changeTabBtn, because it creates mFragments and
        // mFragmentManager.
        initTab();
        isHaveFragment = true;
        getServerAddress();
    }

    /**
     * 初始化tag
     */
    private void initTab() {
        curFmHomeTab3Home = new FmTab3Home();
        mFragmentManager = getSupportFragmentManager();
        mFragments = new SparseArray<>();
        mFragments.put(TAB_1_TAG, new FmTab1Home());
        mFragments.put(TAB_2_TAG, new FmTab2Home());
        mFragments.put(TAB_3_TAG, curFmHomeTab3Home);
        // On this first call oldTab is -1, so tab 1's button is disabled and its fragment is added
        // to the container.
        changeTabBtn(TAB_1_TAG);
    }

    /**
     * 根据传入的tag切换tab
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing.
            tag = bundle.getInt("_tag");
        }
        // A tag of 1 selects tab 2 and any other value selects tab 1, so tab 3 cannot be chosen
        // this way.
        if (tag == 1) {
            changeTabBtn(TAB_2_TAG);
        } else {
            changeTabBtn(TAB_1_TAG);
        }
    }

    /**
     * 根据点击的tab打开页面
     *
     * @param clickTabTag
     */
    public void changeTabBtn(int clickTabTag) {
        // Tapping the tab already shown does nothing.
        if (clickTabTag == oldTab) return;
        // The previous tab's button is enabled again, and the chosen one is disabled so it cannot
        // be tapped while it is shown.
        setTabBtnEnabled(oldTab, true);
        setTabBtnEnabled(clickTabTag, false);
        changeFragment(clickTabTag);
    }

    /**
     * 点击之后设置不能再次点击，其他两个可以点击
     *
     * @param tab       ：点击
     * @param isEnabled ：是否可再次点击
     */
    private void setTabBtnEnabled(int tab, boolean isEnabled) {
        switch (tab) {
            case TAB_1_TAG:
                mTvTab1Home.setEnabled(isEnabled);
                break;
            case TAB_2_TAG:
                mTvTab2Home.setEnabled(isEnabled);
                break;
            case TAB_3_TAG:
                mTvTab3Home.setEnabled(isEnabled);
                break;
        }
    }

    /**
     * 切换不同的Fragment
     *
     * @param curClickTab 当前点击的Tab
     */
    public void changeFragment(int curClickTab) {
        if (oldTab != curClickTab) {
            Fragment oldFragment = null;
            if (oldTab > 0) {
                oldFragment = mFragments.get(oldTab);
            }
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (oldFragment != null) {
                // hide() does not pause a fragment, so onPause and onResume are called by hand to
                // mimic leaving and returning.
                oldFragment.onPause();
            }
            Fragment curFragment = mFragments.get(curClickTab);
            // A fragment is added to fl_content the first time it is shown and is only resumed
            // after that. For example, going from tab 1 to tab 2 pauses and hides tab 1 and adds
            // tab 2. Going back to tab 1 resumes and shows it and hides tab 2.
            if (curFragment.isAdded()) curFragment.onResume();
            else ft.add(R.id.fl_content, curFragment);
            if (oldFragment != null) ft.hide(oldFragment);
            ft.show(curFragment);
            ft.commit();
            oldTab = curClickTab;
        }
    }

    @Override
    protected boolean isNotSwipe() {
        return true;
    }

    @Override
    protected boolean isCustomStatusBar() {
        return true;
    }

    @Override
    public int getBaseStatusColor() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Every fragment is asked, including hidden ones, and the loop does not stop at the first
        // true. If any fragment handles the press, the exit logic is skipped.
        boolean isChildHandler = false;
        for (int i = 0; i < mFragments.size(); i++) {
            BaseFragment fragment = mFragments.get(mFragments.keyAt(i));
            if (fragment.onBackPressed()) isChildHandler = true;
        }
        if (!isChildHandler) {
            // The activity only exits on a second press within 2000 ms. For example, with
            // mExitTime 0, a press at 10000 shows the toast. A press at 11500 differs by 1500 and
            // exits, while a press at 12500 differs by 2500 and shows the toast again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                AppUtil.showToast(R.string.press_again_to_exit_the_program);
                mExitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    @OnClick({R.id.tv_tab1Home, R.id.tv_tab2Home, R.id.tv_tab3Home})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab1Home:
                changeTabBtn(TAB_1_TAG);
                break;
            case R.id.tv_tab2Home:
                changeTabBtn(TAB_2_TAG);
                break;
            case R.id.tv_tab3Home:
                changeTabBtn(TAB_3_TAG);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(CourseBus bean) {
        if (bean != null) {
            for (int i = 0; i < mFragments.size(); i++) {
                BaseFragment fragment = mFragments.get(mFragments.keyAt(i));
                // Fragments that were never shown are not added, so they are skipped.
                if (fragment.isAdded() && bean.isChange()) {
                    fragment.onCourseChange();
                }
            }
        }
    }

    public void onEventMainThread(CalendarBean calendarBean) {
        Log.e("koen", "onEventMainThread, calendar activity");
        // SparseArray keeps its keys in ascending order (101, 102, 103), so index 1 is TAB_2_TAG.
        // The cast to FmTab2Home depends on that order.
        FmTab2Home tab2F = (FmTab2Home) mFragments.get(mFragments.keyAt(1));
        tab2F.setEvent(calendarBean);
    }

    public void onEventMainThread(ExitBean bean) {
        if (bean.isLoginOut()) finish();
    }

    /**
     * Builds the extras that onNewIntent reads; passing 1 selects tab 2.
     */
    public static Bundle getJumpBundle(int tag) {
        Bundle bundle = new Bundle();
        bundle.putInt("_tag", tag);
        return bundle;
    }

    private void getServerAddress() {
        CommReq req = new CommReq();
        req.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getServerAddress(req),
                new SubscriberCallBack<>(
                        new ApiCallback<CommRes2<String>>() {
                            @Override
                            public void onSuccess(CommRes2<String> model) {
                                // The returned data is saved under the "address" key.
                                AppSharedUtil.saveString("address", model.getData());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                AppUtil.showToast(msg);
                            }

                            @Override
                            public void onAgain() {
                                // Each onAgain call starts a fresh request with the same token.
                                getServerAddress();
                            }
                        }));
    }
}
