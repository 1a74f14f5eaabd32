/*
 * Lists the premium courses. onCreate sets the layout and title, then starts the request. The
 * success callback builds an adapter over the returned list and attaches it. Each row shows the
 * title, intro, lesson count, price, image and a bought marker, and tapping a row opens
 * ActBestCourse for that course.
 */
package com.dorvivan.kiid.act.tab1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab1.ExcellRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.PriceUtil;

import java.util.List;

public class ActBoutiqueList extends BaseActivity {
	@Bind(R.id.rv_boutique)
	RecyclerView mRecyclerView;
	private BaseQuickAdapter excellApater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		mBar.setTitle("精品课程");
		// The request starts before the layout manager is set; the adapter is attached only later,
		// in the success callback.
		getExecell();
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}

	@OnClick({R.id.iv_left})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
			case R.id.layout_left:
				finish();
				break;
		}
	}

	private void getExecell() {
		CommReq req = new CommReq();
		req.setToken(AppSharedUtil.getToken());
		addSubscription(mHttpApi.getExcellCourse(req), new SubscriberCallBack<>(new ApiCallback<CommRes2<List<ExcellRes>>>() {
			@Override
			public void onSuccess(CommRes2<List<ExcellRes>> model) {
				// A new adapter is built over the response list on each success, replacing any
				// earlier one.
				excellApater = new BaseQuickAdapter<ExcellRes, BaseViewHolder>(R.layout.item_boutique_list, model.getData()) {
					@Override
					protected void convert(BaseViewHolder helper, ExcellRes item) {
						helper.setText(R.id.tv_class_title, item.getTitle());
						helper.setText(R.id.tv_class_content, item.getIntro());
						// Shows the course's total number of lessons inside a fixed Chinese
						// phrase.
						helper.setText(R.id.tv_class_update, "共" + item.getTotalNum() + "小节");
						helper.setText(R.id.tv_class_price, PriceUtil.getPrice(item.getPrice()));
						Glide.with(mContext).load(AppSharedUtil.getAddress() + item.getImg()).crossFade().into((ImageView) helper.getView(R.id.img_class));
						Log.e("devlog","ActBoutiqueList isBuyStatus="+item.isBuyStatus());
						// Both branches set the visibility because rows are recycled. INVISIBLE
						// keeps the marker's space, so the row layout stays the same whether or
						// not the course is bought.
						if(item.isBuyStatus()){
							helper.getView(R.id.tv_item_state).setVisibility(View.VISIBLE);
						}else{
							helper.getView(R.id.tv_item_state).setVisibility(View.INVISIBLE);
						}
					}
				};
				excellApater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						// The position indexes the same list the adapter shows. It opens the
						// course screen with that course's id and title, which ActBestCourse reads
						// from its extras.
						turnToActivity(ActBestCourse.class, ActBestCourse.getJumpBundle(model.getData().get(position).getId(), model.getData().get(position).getTitle()), false);
					}
				});
				mRecyclerView.setAdapter(excellApater);
				dismissLoadingView();
			}

			// A failure only shows the message; the list stays without an adapter.
			@Override
			public void onFailure(int code, String msg) {
				AppUtil.showToast(msg);
			}

			@Override
			public void onAgain() {
			}
		}));
	}
}
