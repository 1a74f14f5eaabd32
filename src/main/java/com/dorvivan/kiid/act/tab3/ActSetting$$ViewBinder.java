/*
 * Connects ActSetting's two labels to fields and sends taps on five views to the activity's
 * onClick through ButterKnife's debouncing listener. Those views are back, suggestion, course
 * cache, about us and account. The base binder runs first. unbind clears only the two label
 * fields, since the clickable rows are never stored.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActSetting$$ViewBinder<T extends ActSetting> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails with its description when the id is missing, so the layout must
    // hold all seven ids used in bind.
    view = finder.findRequiredView(source, R.id.tv_course_size, "field 'mTvCourseSize'");
    target.mTvCourseSize = finder.castView(view, R.id.tv_course_size, "field 'mTvCourseSize'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The rows from here on are click-only bindings with no field; their ids match the cases in
    // ActSetting.onClick, which is where each tap is told apart.
    view = finder.findRequiredView(source, R.id.ll_suggest, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_course_cache, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvCourseSize = null;
    target.mTvVersion = null;
  }
}
