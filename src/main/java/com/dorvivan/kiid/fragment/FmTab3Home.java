/*
 * Personal-center screen. Each time the fragment resumes, it requests the user's center data with
 * the stored token. It then fills the avatar, nickname, VIP icon, expiry date and baby info, and
 * caches the VIP flag through AppSharedUtil. Taps are routed by onClick either to other activities
 * or to the VIP dialog. That dialog's VIP branch shows vipTime, which exists only after a
 * successful response has arrived for a VIP user, so its content depends on getMyInfo having
 * completed earlier.
 */
package com.dorvivan.kiid.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActPay;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.tab3.ActBuyList;
import com.dorvivan.kiid.act.tab3.ActHistory;
import com.dorvivan.kiid.act.tab3.ActMessage;
import com.dorvivan.kiid.act.tab3.ActSetting;
import com.dorvivan.kiid.act.tab3.ActUserInfo;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.impl.OnConfirmClickListener;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab3.MyCenterRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.DateUtil;
import com.dorvivan.kiid.view.MyVipDialog;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 个人中心模块
 */
public class FmTab3Home extends BaseFragment {

    @Bind(R.id.img_user_head)
    ImageView imgHead;    //头像
    @Bind(R.id.tv_user_name)
    TextView tvUserName;  //昵称
    @Bind(R.id.img_vip_coin)
    ImageView imgVip;     //vip图标
    @Bind(R.id.tv_baby_info)
    TextView tvBabyInfo;   //宝宝信息
    @Bind(R.id.tv_vip_date)
    TextView tvVipDate;  //会员到期时间

    /**
     * Set only in onSuccess when the user is a VIP; it stays null before that and is shown as the
     * dialog content in showVipDialog's VIP branch.
     */
    private String vipTime;//vip到期具体时间
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.fm_tab3);

        //适配5.0沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the host activity's window, so the full-screen layout and transparent status
            // bar apply to the whole activity, not just this fragment.
            View decorView = getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is re-fetched on every resume, so changes made on screens opened from here
        // (user info, payment) show up when the user returns.
        getMyInfo();
    }

    private void getMyInfo(){
        /**
         * 获取我的信息
         */
        CommReq commReq = new CommReq();
        // The request carries only the saved token; the server decides whose data to return.
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getMyCenter(commReq), new SubscriberCallBack<>(new ApiCallback<CommRes2<MyCenterRes>>() {
            @Override
            public void onSuccess(CommRes2<MyCenterRes> model) {
                // The avatar URL is the stored address prefix joined directly to the relative baby
                // image path; a failed load shows ic_error_user, and the image is cropped to a
                // circle.
                Glide.with(getActivity()).load(AppSharedUtil.getAddress()+model.getData().getBabyImg()).error(R.drawable.ic_error_user).bitmapTransform(new CropCircleTransformation(getActivity())).into(imgHead);
                tvUserName.setText(model.getData().getUserNickname());
                // The flag is saved before the views are updated, and showVipDialog later picks
                // its branch through AppSharedUtil.isVip().
                AppSharedUtil.saveBoolean("vip",model.getData().isVip());
                //vip状态
                if (model.getData().isVip()){
                    imgVip.setImageResource(R.drawable.ic_vip_year);
                    tvVipDate.setVisibility(View.VISIBLE);
                    // validityDate arrives as a string holding a numeric timestamp; it is parsed
                    // to long, formatted by DateUtil, and suffixed with "到期" ("expires").
                    vipTime = DateUtil.stampToDate(Long.parseLong(model.getData().getValidityDate())) + "到期";
                    tvVipDate.setText(vipTime);
                }else {
                    imgVip.setImageResource(R.drawable.ic_vip_no_year);
                    tvVipDate.setVisibility(View.GONE);
                }
                //宝宝信息
                tvBabyInfo.setText(model.getData().getBabyName() + " " + model.getData().getBabyBirthday());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure is only logged, so the views keep whatever the last successful response
                // put there.
                Log.e("devlog", msg);
            }

            @Override
            public void onAgain() {

            }
        }));
    }

    /**
     * These six ids match the listeners set up in the ViewBinder; a new clickable row needs its id
     * both here and in the switch.
     */
    @OnClick({R.id.img_user_head,R.id.rl_vip,R.id.rl_buy,R.id.rl_history,R.id.rl_msg,R.id.rl_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_user_head://用户信息
                turnToActivity(ActUserInfo.class,false);
                break;
            case R.id.rl_vip://会员中心
                showVipDialog();
                break;
            case R.id.rl_buy://已购列表
                turnToActivity(ActBuyList.class,false);
                break;
            case R.id.rl_history://播放记录
                turnToActivity(ActHistory.class,false);
                break;
            case R.id.rl_msg://消息模块
                turnToActivity(ActMessage.class,false);
                break;
            case R.id.rl_setting://系统设置
                turnToActivity(ActSetting.class,false);
                break;
            default:
                break;
        }
    }

    /**
     * Both branches build the same dialog. The left button opens the membership details page
     * (themes with id=32) and the right button opens ActPay. They differ only in the content
     * (vipTime or a fixed price text) and the right button's label (renew or open).
     */
    private void showVipDialog(){
        if (AppSharedUtil.isVip()){//已开通vip
            new MyVipDialog(getActivity()).setTitle("每日一刻年费会员").setContent(vipTime).setLeftButton("了解详情")
                    .setRightButton("立即续费")
                    .setRightListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... data) {
                            //跳转到支付界面
                            turnToActivity(ActPay.class,false);
                        }
                    })
                    .setLeftListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... data) {
                            turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.themes + "?id=32", "年费会员详情"), false);
                        }
                    }).show();
        }else {
            new MyVipDialog(getActivity()).setTitle("每日一刻年费会员")
                    .setContent("¥ 198/年（0.54元/天），开通后可享受365天定制化早教课程").setLeftButton("了解详情")
                    .setRightButton("立即开通")
                    .setRightListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... data) {
                            turnToActivity(ActPay.class,false);
                        }
                    })
                    .setLeftListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(Object... data) {
                            turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.themes + "?id=32", "年费会员详情"), false);
                        }
                    }).show();
        }
    }
}
