/*
 * Looks up each view of FmTab2Home's layout by id, casts it to the type of the matching fragment
 * field and stores it there, then wires three of those views to the fragment's single
 * onClick(View). bind() has to run once the layout exists and before the fragment reads any field;
 * unbind() clears the same fields afterwards. Every id is looked up as required, so a layout
 * without one of them fails the whole bind rather than leaving a field null. The quoted
 * descriptions only feed the error text.
 */
package com.dorvivan.kiid.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;

public class FmTab2Home$$ViewBinder<T extends FmTab2Home> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each id in turn; each findRequiredView/castView pair must name
   * the same id, because the second call only casts the view the first one returned and reports
   * errors under that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing or wrongly typed view throws at its own pair, so fields bound by earlier pairs
    // stay set and later ones stay unset.
    view = finder.findRequiredView(source, R.id.ll_today_recommend, "field 'todayLayout'");
    target.todayLayout = finder.castView(view, R.id.ll_today_recommend, "field 'todayLayout'");
    view = finder.findRequiredView(source, R.id.canlendar_view, "field 'mCanlendarView'");
    target.mCanlendarView = finder.castView(view, R.id.canlendar_view, "field 'mCanlendarView'");
    view = finder.findRequiredView(source, R.id.rv_today_must, "field 'mRvMust'");
    target.mRvMust = finder.castView(view, R.id.rv_today_must, "field 'mRvMust'");
    view = finder.findRequiredView(source, R.id.img_course_covert, "field 'ivCourse'");
    target.ivCourse = finder.castView(view, R.id.img_course_covert, "field 'ivCourse'");
    view = finder.findRequiredView(source, R.id.tv_course_num, "field 'mTvCourseNum'");
    target.mTvCourseNum = finder.castView(view, R.id.tv_course_num, "field 'mTvCourseNum'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.tv_article_name, "field 'mTvArtName'");
    target.mTvArtName = finder.castView(view, R.id.tv_article_name, "field 'mTvArtName'");
    view = finder.findRequiredView(source, R.id.ll_normal_layout, "field 'mNormalLayout'");
    target.mNormalLayout = finder.castView(view, R.id.ll_normal_layout, "field 'mNormalLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_cause_layout, "field 'mOtherLayout'");
    target.mOtherLayout = finder.castView(view, R.id.ll_no_cause_layout, "field 'mOtherLayout'");
    view = finder.findRequiredView(source, R.id.card_family_day, "field 'cardFamily'");
    target.cardFamily = finder.castView(view, R.id.card_family_day, "field 'cardFamily'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_buy_bottom, "field 'llBuy'");
    target.llBuy = finder.castView(view, R.id.ll_buy_bottom, "field 'llBuy'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'imgVip'");
    target.imgVip = finder.castView(view, R.id.img_vip, "field 'imgVip'");
    view = finder.findRequiredView(source, R.id.tv_vip_price, "field 'tvVipPrice'");
    target.tvVipPrice = finder.castView(view, R.id.tv_vip_price, "field 'tvVipPrice'");
    // This id is both a field and a click target, so its description names both; the listener goes
    // on the same view the field receives.
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead' and method 'onClick'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a quick double tap reaches onClick once; onClick then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_every_day_price, "field 'tvEveryDay'");
    target.tvEveryDay = finder.castView(view, R.id.tv_every_day_price, "field 'tvEveryDay'");
    view = finder.findRequiredView(source, R.id.tv_other_big_tips, "field 'tvOtherTips'");
    target.tvOtherTips = finder.castView(view, R.id.tv_other_big_tips, "field 'tvOtherTips'");
    view = finder.findRequiredView(source, R.id.tv_other_small_tips, "field 'tvOtherSmallTips'");
    target.tvOtherSmallTips = finder.castView(view, R.id.tv_other_small_tips, "field 'tvOtherSmallTips'");
    view = finder.findRequiredView(source, R.id.img_no_course, "field 'imgNoCourse'");
    target.imgNoCourse = finder.castView(view, R.id.img_no_course, "field 'imgNoCourse'");
    view = finder.findRequiredView(source, R.id.img_family, "field 'imgFamily'");
    target.imgFamily = finder.castView(view, R.id.img_family, "field 'imgFamily'");
    view = finder.findRequiredView(source, R.id.tv_family_title, "field 'tvFamilyTitle'");
    target.tvFamilyTitle = finder.castView(view, R.id.tv_family_title, "field 'tvFamilyTitle'");
    view = finder.findRequiredView(source, R.id.tv_family_content, "field 'tvFamilyContent'");
    target.tvFamilyContent = finder.castView(view, R.id.tv_family_content, "field 'tvFamilyContent'");
    view = finder.findRequiredView(source, R.id.btn_family_finish, "field 'btnFamilyFinish' and method 'onClick'");
    target.btnFamilyFinish = finder.castView(view, R.id.btn_family_finish, "field 'btnFamilyFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_buy_it is bound only for its click, so there is no field to set here and nothing to clear
    // in unbind().
    view = finder.findRequiredView(source, R.id.ll_buy_it, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null every field that bind() filled, so the fragment holds no views afterwards; the
   * click listeners stay on the views themselves, and onClick can still be reached through them
   * while those views live.
   */
  @Override public void unbind(T target) {
    target.todayLayout = null;
    target.mCanlendarView = null;
    target.mRvMust = null;
    target.ivCourse = null;
    target.mTvCourseNum = null;
    target.mTvTips = null;
    target.mTvArtName = null;
    target.mNormalLayout = null;
    target.mOtherLayout = null;
    target.cardFamily = null;
    target.swipeRefreshLayout = null;
    target.llBuy = null;
    target.imgVip = null;
    target.tvVipPrice = null;
    target.imgUserHead = null;
    target.tvEveryDay = null;
    target.tvOtherTips = null;
    target.tvOtherSmallTips = null;
    target.imgNoCourse = null;
    target.imgFamily = null;
    target.tvFamilyTitle = null;
    target.tvFamilyContent = null;
    target.btnFamilyFinish = null;
  }
}
