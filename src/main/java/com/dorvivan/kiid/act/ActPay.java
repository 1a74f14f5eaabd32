/*
 * Shows what the user is buying and its price, then places an order and passes it to the payment
 * service. onCreate reads an optional id: -1 or no extra means the yearly membership card, and
 * getInfo picks the matching endpoint from it. The failed-load page and the callback's retry both
 * run getInfo again. A pay-button tap reaches pay through onClick, which orders with a type taken
 * from the same mId and toasts the payment outcome.
 */
package com.dorvivan.kiid.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.pay.PayReq;
import com.dorvivan.kiid.mvp.model.pay.VipInfo;
import com.dorvivan.kiid.mvp.model.pay.ZfPayReq;
import com.dorvivan.kiid.mvp.model.pay.ZfPayRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.PriceUtil;

import pay.PayService;
import rx.Observable;

/**
 * 购买页：不带参数打开时买年费会员卡，用getJumpBundle(id)打开时买这门专题课。
 * 先显示要买的东西和价格；点支付时向服务器下单，再把订单交给支付服务，按支付结果提示。
 */
public class ActPay extends BaseActivity {
    @Bind(R.id.tv_pay_name)
    TextView tvName;
    @Bind(R.id.tv_pay_price)
    TextView tvPrice;
    @Bind(R.id.btn_pay)
    Button btnPay;

    /**
     * 专题课id，-1为年费会员卡
     */
    private int mId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay);
        mBar.setTitle("购买");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without the id key falls back to -1, so it still buys the card.
            mId = bundle.getInt("id", -1);
        }
        setClickRelodListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfo();
            }
        });
        // The loading overlay shown by setContentView stays up until this request succeeds or
        // fails.
        getInfo();
    }

    private void getInfo() {
        Observable<CommRes2<VipInfo>> observable;
        // Both endpoints reply with the same CommRes2<VipInfo> shape, so one callback fills the
        // screen for either item.
        if (mId == -1) {
            CommReq req = new CommReq();
            req.setToken(AppSharedUtil.getToken());
            observable = mHttpApi.payCard(req);
        } else {
            PayReq req = new PayReq();
            req.setToken(AppSharedUtil.getToken());
            req.setId(mId);
            observable = mHttpApi.paySpecialCourse(req);
        }
        addSubscription(observable, new SubscriberCallBack<>(new ApiCallback<CommRes2<VipInfo>>() {
            @Override
            public void onSuccess(CommRes2<VipInfo> model) {
                tvName.setText(model.getData().getName());
                tvPrice.setText("¥" + PriceUtil.getPrice(model.getData().getPrice()));
                // The pay button is enabled here, once name and price are on screen.
                btnPay.setEnabled(true);
                dismissLoadingView();
            }

            @Override
            public void onFailure(int code, String msg) {
                AppUtil.showToast(msg);
                showLoadErrorView();
            }

            @Override
            public void onAgain() {
                getInfo();
            }
        }));
    }

    /**
     * 下单，再把订单交给支付服务
     */
    private void pay() {
        ZfPayReq req = new ZfPayReq();
        req.setToken(AppSharedUtil.getToken());
        // mId picks the order type: -1 orders "vip" and still sends id -1, and any other value
        // orders "course" with that id.
        req.setType(mId == -1 ? "vip" : "course");
        req.setId(mId);
        showWaitingDialog("正在下单...");
        addSubscription(mHttpApi.ZfPay(req), new SubscriberCallBack<>(new ApiCallback<ZfPayRes>() {
            @Override
            public void onSuccess(ZfPayRes model) {
                dismissWaitingDialog();
                // The returned string is compared with PAID; any other value keeps the screen open
                // so the user can tap pay again.
                String result = new PayService(ActPay.this).pay(model.getData());
                if (PayService.PAID.equals(result)) {
                    AppUtil.showToast("支付成功");
                    finish();
                } else {
                    AppUtil.showToast("支付未完成");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The waiting dialog is closed on failure as well as on success.
                dismissWaitingDialog();
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                pay();
            }
        }));
    }

    /**
     * Pay-button clicks go to pay; other ids, such as the title bar's back button, fall through to
     * BaseActivity, which finishes the screen.
     */
    @OnClick(R.id.btn_pay)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                pay();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 买一门专题课；不带参数打开时买年费会员卡
     */
    public static Bundle getJumpBundle(int id) {
        Bundle bundle = new Bundle();
        // The key matches the one onCreate reads, so passing -1 opens the card purchase.
        bundle.putInt("id", id);
        return bundle;
    }
}
