/*
 * Generated binding for the home-tab fragment: bind looks up each view that the fragment needs by
 * resource id in the inflated source, casts it to the field's type and stores it on the target. It
 * also attaches click listeners that forward to the fragment's single onClick handler. unbind
 * clears the stored view references so the fragment no longer holds the views. bind must run
 * before the fragment touches any bound field, and after unbind those fields are null again.
 */
package com.dorvivan.kiid.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.CircleBarView;

/**
 * T is bound to FmTab1Home so this binder can write the package-private view fields of that
 * fragment and any subclass directly.
 */
public class FmTab1Home$$ViewBinder<T extends FmTab1Home> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder abstracts where the views come from, so source may be a view, an activity or a dialog,
   * depending on the finder passed in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description appears
    // in that error message; every lookup here is required, so a layout missing any of these ids
    // stops binding.
    view = finder.findRequiredView(source, R.id.int_view, "field 'circleBarView'");
    // castView returns the type the field expects, so the same call yields a CircleBarView here
    // and a TextView on the next pair of lines.
    target.circleBarView = finder.castView(view, R.id.int_view, "field 'circleBarView'");
    view = finder.findRequiredView(source, R.id.tv_class_total, "field 'tvClassTotal'");
    target.tvClassTotal = finder.castView(view, R.id.tv_class_total, "field 'tvClassTotal'");
    view = finder.findRequiredView(source, R.id.tv_class_learned, "field 'tvClassLearned'");
    target.tvClassLearned = finder.castView(view, R.id.tv_class_learned, "field 'tvClassLearned'");
    view = finder.findRequiredView(source, R.id.tv_continuous_learning, "field 'tvContLearn'");
    target.tvContLearn = finder.castView(view, R.id.tv_continuous_learning, "field 'tvContLearn'");
    view = finder.findRequiredView(source, R.id.tv_join_baby_num, "field 'tvJoinBabyNum'");
    target.tvJoinBabyNum = finder.castView(view, R.id.tv_join_baby_num, "field 'tvJoinBabyNum'");
    view = finder.findRequiredView(source, R.id.tv_main_name, "field 'tvBabyName'");
    target.tvBabyName = finder.castView(view, R.id.tv_main_name, "field 'tvBabyName'");
    view = finder.findRequiredView(source, R.id.tv_hollow, "field 'tvHollow'");
    target.tvHollow = finder.castView(view, R.id.tv_hollow, "field 'tvHollow'");
    view = finder.findRequiredView(source, R.id.tv_fg1_calendar, "field 'tvCalendar'");
    target.tvCalendar = finder.castView(view, R.id.tv_fg1_calendar, "field 'tvCalendar'");
    // Both lists are bound as plain RecyclerView; their adapters and layout managers are set later
    // by the fragment.
    view = finder.findRequiredView(source, R.id.rv_growing, "field 'rvGrow'");
    target.rvGrow = finder.castView(view, R.id.rv_growing, "field 'rvGrow'");
    view = finder.findRequiredView(source, R.id.rv_phy, "field 'rvPhy'");
    target.rvPhy = finder.castView(view, R.id.rv_phy, "field 'rvPhy'");
    view = finder.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend'");
    target.imgRecommend = finder.castView(view, R.id.img_recommend, "field 'imgRecommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'");
    target.tvRecommendTitle = finder.castView(view, R.id.tv_recommend_title, "field 'tvRecommendTitle'");
    view = finder.findRequiredView(source, R.id.tv_recommend_content, "field 'tvRecommendContent'");
    target.tvRecommendContent = finder.castView(view, R.id.tv_recommend_content, "field 'tvRecommendContent'");
    view = finder.findRequiredView(source, R.id.img_class, "field 'imgClass'");
    target.imgClass = finder.castView(view, R.id.img_class, "field 'imgClass'");
    view = finder.findRequiredView(source, R.id.tv_class_title, "field 'tvClassTitle'");
    target.tvClassTitle = finder.castView(view, R.id.tv_class_title, "field 'tvClassTitle'");
    view = finder.findRequiredView(source, R.id.tv_class_content, "field 'tvClassContent'");
    target.tvClassContent = finder.castView(view, R.id.tv_class_content, "field 'tvClassContent'");
    view = finder.findRequiredView(source, R.id.tab1_swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.tab1_swipe_layout, "field 'swipeRefreshLayout'");
    // Clickable views are not stored as fields, so the lookup's only purpose is to attach a
    // listener.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'onClick'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // All three listeners call the same target.onClick, which tells the buttons apart by view
      // id.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_excellent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_today, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the 17 fields set in bind are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.circleBarView = null;
    target.tvClassTotal = null;
    target.tvClassLearned = null;
    target.tvContLearn = null;
    target.tvJoinBabyNum = null;
    target.tvBabyName = null;
    target.tvHollow = null;
    target.tvCalendar = null;
    target.rvGrow = null;
    target.rvPhy = null;
    target.imgRecommend = null;
    target.tvRecommendTitle = null;
    target.tvRecommendContent = null;
    target.imgClass = null;
    target.tvClassTitle = null;
    target.tvClassContent = null;
    target.swipeRefreshLayout = null;
  }
}
