/*
 * Fetches the user's profile and shows nickname, phone, default baby name and a round baby
 * picture. The same fetch runs on create, on a tap on the failed-load page, on the callback's
 * retry and on each BabyAdd or RefreshBean event, so the screen follows changes made in the baby
 * list. A tap on the my-baby row opens ActBabyList and leaves this screen open.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.eventbus.BabyAdd;
import com.dorvivan.kiid.eventbus.RefreshBean;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.user.CenterBean;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 个人信息：用户昵称、手机号和默认宝宝，点"我的宝宝"进入宝宝列表
 */
public class ActUserInfo extends BaseActivity {
    @Bind(R.id.img_user_head)
    ImageView mImgHead;
    @Bind(R.id.tv_user_name)
    TextView mTvName;
    @Bind(R.id.tv_user_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_baby_name)
    TextView mTvBabyName;
    /**
     * Holds the activity for Glide and the circle transform inside the callback, where this refers
     * to the callback.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.act_user_info);
        mBar.setTitle("个人信息");
        // ActBabyList posts BabyAdd when it closes and RefreshBean when the default baby changes
        setEventBus(true);
        setClickRelodListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserCenter();
            }
        });
        getUserCenter();
        // Only stores the page name; BaseActivity then reports page start and end from onResume
        // and onPause, since isHaveFragment stays false here.
        initStatistics(this, getClass().getSimpleName());
    }

    @OnClick(R.id.ll_my_baby)
    @Override
    public void onClick(View v) {
        // super runs first, so a back-button click still finishes the screen; the id check then
        // matches only the my-baby row.
        super.onClick(v);
        if (v.getId() == R.id.ll_my_baby) {
            turnToActivity(ActBabyList.class, false);
        }
    }

    private void getUserCenter() {
        CommReq req = new CommReq();
        req.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.GetUserCenter(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<CenterBean>>() {
            @Override
            public void onSuccess(CommRes2<CenterBean> model) {
                CenterBean bean = model.getData();
                mTvName.setText(bean.getNickname());
                mTvPhone.setText(bean.getPhone());
                mTvBabyName.setText(bean.getBabyName());
                // The picture URL is the stored address with the baby's image path appended; if
                // loading fails, the default user icon is shown.
                Glide.with(mContext)
                        .load(AppSharedUtil.getAddress() + bean.getBabyImg())
                        .error(R.drawable.ic_error_user)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(mImgHead);
                dismissLoadingView();
            }

            @Override
            public void onFailure(int code, String msg) {
                showLoadErrorView();
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                getUserCenter();
            }
        }));
    }

    /**
     * Both events trigger a full refetch without showing the loading overlay again, so the old
     * values stay until the reply arrives.
     */
    public void onEventMainThread(BabyAdd bean) {
        getUserCenter();
    }

    public void onEventMainThread(RefreshBean bean) {
        getUserCenter();
    }
}
