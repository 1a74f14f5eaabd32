/*
 * Shows the signed-in user's bought courses as a vertical list, or an empty-state layout when
 * there are none. onCreate sets the layout, then starts the history request, then sets the layout
 * manager; the request is asynchronous, so the adapter is attached later from its success
 * callback. Each course row shows its name, formatted price, course count and a cover image.
 */
package com.dorvivan.kiid.act.tab3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab3.BuyHistoryRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.PriceUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ActBuyList extends BaseActivity {
    @Bind(R.id.rv_boutique)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_no_buy)
    LinearLayout noBuyLayout;
    /**
     * Built only when the response has at least one course; it stays null otherwise.
     */
    private BaseQuickAdapter buyApater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list);
        mBar.setTitle("我的购买");
        getHistory();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Fetches the purchase history with the stored token; a failure shows the error view and says
     * why.
     */
    private void getHistory() {
        CommReq req=new CommReq();
        req.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getBuyHistory(req),new SubscriberCallBack<>(new ApiCallback<CommRes2<BuyHistoryRes>>() {
            @Override
            public void onSuccess(final CommRes2<BuyHistoryRes>  model) {
                // A null or empty course list takes the else branch, which hides the list and
                // shows noBuyLayout. Both branches end the loading view.
                if (model.getData().getSpecialCourse() != null &&
                        model.getData().getSpecialCourse().size() > 0) {
                    buyApater =new BaseQuickAdapter<BuyHistoryRes.SpecialCourseBean, BaseViewHolder>(R.layout.item_buy_list, model.getData().getSpecialCourse()) {

                        @Override
                        protected void convert(BaseViewHolder helper, BuyHistoryRes.SpecialCourseBean item) {
                            helper.setText(R.id.tv_title, item.getSpecialName())
                                    .setText(R.id.tv_price, PriceUtil.getPrice(item.getPrice()))
                                    .setText(R.id.tv_content, "共" + item.getTotalCourse() + "节");
                            // The cover URL is the stored address prefix joined with the item's
                            // image path; the transformation rounds only the top corners, with
                            // radius 30 and no margin.
                            Glide.with(mContext)
                                    .load(AppSharedUtil.getAddress() + item.getImg())
                                    .bitmapTransform(new RoundedCornersTransformation(mContext, 30, 0, RoundedCornersTransformation.CornerType.TOP))
                                    .crossFade().into((ImageView) helper.getView(R.id.item_img));
                        }
                    };
                    mRecyclerView.setVisibility(View.VISIBLE);
                    noBuyLayout.setVisibility(View.GONE);
                    mRecyclerView.setAdapter(buyApater);
                    dismissLoadingView();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    noBuyLayout.setVisibility(View.VISIBLE);
                    dismissLoadingView();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                showLoadErrorView();
                AppUtil.showToast(msg);
            }

            @Override
            public void onAgain() {
                // A retry calls getHistory again, which builds a new request from the token stored
                // at that moment.
                getHistory();
            }
        }));
    }
}
