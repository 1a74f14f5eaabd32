/*
 * Binds an ActBestCourse's view fields and click handlers to views found in the given source, and
 * clears those fields again on unbind. The base activity's binding runs first in both directions,
 * and then this class's own views. Every lookup uses findRequiredView, so a missing id fails the
 * whole bind with the quoted field or method name in the error. Five clickable views all route to
 * the target's single onClick, which switches on the view id.
 */
package com.dorvivan.kiid.act.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActBestCourse$$ViewBinder<T extends ActBestCourse> extends BaseActivity$$ViewBinder<T> {
  /**
   * The target is declared final so the anonymous listeners below can capture it and call back
   * into the activity on each click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    // This view is both stored in mBackImage and wired to onClick, so a single lookup serves both,
    // and the error text names both uses.
    view = finder.findRequiredView(source, R.id.iv_image_back, "field 'mBackImage' and method 'onClick'");
    target.mBackImage = finder.castView(view, R.id.iv_image_back, "field 'mBackImage'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap on back does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_collapsing, "field 'mCollapsing'");
    target.mCollapsing = finder.castView(view, R.id.cl_collapsing, "field 'mCollapsing'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.cl_appbar, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.cl_appbar, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.rl_tool_bar, "field 'mRlToolBar'");
    target.mRlToolBar = finder.castView(view, R.id.rl_tool_bar, "field 'mRlToolBar'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_best, "field 'mTvTitleBar'");
    target.mTvTitleBar = finder.castView(view, R.id.tv_title_bar_best, "field 'mTvTitleBar'");

    // The buy, share, left-arrow and listen views only get click handlers; the activity keeps no
    // field for them, so they are not cleared on unbind.
    view = finder.findRequiredView(source, R.id.ll_buy_it, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_phy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      view = finder.findRequiredView(source, R.id.ll_listen, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
              target.onClick(p0);
          }
      });
  }

  /**
   * Only the field references are set to null; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvImage = null;
    target.mBackImage = null;
    target.mCollapsing = null;
    target.mTabs = null;
    target.mAppbar = null;
    target.mViewpager = null;
    target.mLlBottom = null;
    target.mRlToolBar = null;
    target.tvPrice = null;
    target.mToolbar = null;
    target.mTvTitleBar = null;
  }
}
