/*
 * Shows a vertical list of course items and opens a detail page when one is tapped. setList may
 * arrive before the view exists; in that case it parks a Runnable that onViewCreated replays, so
 * the list is built only once mListView is bound. Each row shows a title and cover image, plus a
 * duration and icon for video and audio items. Tapping an audio item opens the audio page, and
 * tapping an article opens a web page; both URLs are built from the item id.
 */
package com.dorvivan.kiid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.act.ActWebView;
import com.dorvivan.kiid.act.video.ActAudioWeb;
import com.dorvivan.kiid.base.BaseFragment;
import com.dorvivan.kiid.http.WebUrl;
import com.dorvivan.kiid.mvp.model.tab1.ExcellInfoRes;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.DateUtil;

import java.util.List;

public class CourseListFragment extends BaseFragment {

    @Bind(R.id.rv_boutique)
    RecyclerView mListView;
    /**
     * Replaced on every setList call that reaches a bound view.
     */
    private BaseQuickAdapter quickAdapter;
    /**
     * Only the latest deferred call is kept, since each early setList overwrites it. It is not
     * cleared after it runs.
     */
    private Runnable mPendingList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(R.layout.layout_list);
        // This runs after setContentView so the replayed setList sees a bound mListView. If the
        // view were still null, the call would just park itself again.
        if (mPendingList != null) {
            mPendingList.run();
        }
    }

    /**
     * Called before the view is bound, the list waits and is shown once it is. Each call replaces
     * the adapter. currentId and isVip are used only to build the audio page URL.
     */
    public void setList(final List<ExcellInfoRes.CourseListBean> mList, final int currentId, final boolean isVip) {
        if (mListView == null) {
            mPendingList = new Runnable() {
                @Override
                public void run() {
                    setList(mList, currentId, isVip);
                }
            };
            return;
        }

        // Rows are filled from mList itself, and the click handler below also reads mList by
        // position, so both rely on the adapter keeping this same list.
        quickAdapter = new BaseQuickAdapter<ExcellInfoRes.CourseListBean, BaseViewHolder>(R.layout.item_good_course, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ExcellInfoRes.CourseListBean item) {
                helper.setText(R.id.tv_good_title, item.getName());
                // The cover URL is the stored server address with the item's relative image path
                // appended.
                Glide.with(mContext).load(AppSharedUtil.getAddress() + item.getCourseImg()).crossFade().into((ImageView) helper.getView(R.id.item_good_img));
                // getType() must be non-null here, because equals is called on it. Only the exact
                // strings video and audio get the duration row.
                if (item.getType().equals("video")) {
                    // Visibility is set in every branch because rows are recycled. Without that, a
                    // row that once showed an audio item would keep its duration row when reused
                    // for an article.
                    helper.getView(R.id.ll_good_other_info).setVisibility(View.VISIBLE);
                    //视频时长
                    helper.setText(R.id.tv_good_time, DateUtil.stampToFen(item.getCourseTime()));
                    Glide.with(mContext).load(R.drawable.ic_item_video).into((ImageView) helper.getView(R.id.img_good_icon));

                } else if (item.getType().equals("audio")) {
                    helper.getView(R.id.ll_good_other_info).setVisibility(View.VISIBLE);
                    //音频时长
                    helper.setText(R.id.tv_good_time, DateUtil.stampToFen(item.getCourseTime()));
                    Glide.with(mContext).load(R.drawable.ic_headset).into((ImageView) helper.getView(R.id.img_good_icon));

                } else {
                    // Any other type, such as article, hides the duration and icon row.
                    helper.getView(R.id.ll_good_other_info).setVisibility(View.GONE);

                }

            }
        };
        mListView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes mList directly, which holds only while the adapter shows that
                // same list unchanged.
                ExcellInfoRes.CourseListBean info = mList.get(i);
                if (info.getType().equals("audio")) {
                    // isVip is sent as 1 or 0, and type is always 1. For example, currentId 5,
                    // item id 12 and VIP give ?id=5&currentId=12&type=1&token=...&isVip=1.
                    turnToActivity(ActAudioWeb.class, ActAudioWeb.getJumpBundle(WebUrl.audio + "?id=" + currentId + "&currentId=" + info.getId() + "&type=" + 1 + "&token=" + AppSharedUtil.getToken() + "&isVip=" + (isVip ? 1 : 0)), false);

                } else if (info.getType().equals("video")) {
                    // video items are not opened from this list

                } else if (info.getType().equals("article")) {
                    // For example, an article with id 7 opens themes?id=7&type=special. Unlike the
                    // audio link, it carries no token.
                    turnToActivity(ActWebView.class, ActWebView.getJumpBundle(WebUrl.themes + "?id=" + info.getId() + "&type=special"), false);
                }
            }
        });
        // Vertical and not reversed, so the first item of mList appears at the top.
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
}
