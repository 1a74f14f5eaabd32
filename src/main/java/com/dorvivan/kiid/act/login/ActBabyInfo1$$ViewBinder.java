/*
 * Binds ActBabyInfo1's birthday, relation, name, boy, girl and next views to its fields after the
 * base binder's own bindings. Clicks on every one of them except the name field, and on the
 * layout_left view, go to the activity's single onClick method, each through a listener that
 * filters rapid repeat clicks. unbind nulls the six fields it set, after the base unbind runs.
 */
package com.dorvivan.kiid.act.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActBabyInfo1$$ViewBinder<T extends com.dorvivan.kiid.act.login.ActBabyInfo1> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws, quoting its description, if the id is missing from the layout.
    // The same view object is then cast to the field's type and given its click listener.
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'mTvRelation' and method 'onClick'");
    target.mTvRelation = finder.castView(view, R.id.tv_relation, "field 'mTvRelation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The name field gets no click listener; ActBabyInfo1 reacts to it only through its own text
    // watcher.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'mTvBoy' and method 'onClick'");
    target.mTvBoy = finder.castView(view, R.id.tv_boy, "field 'mTvBoy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'mTvGirl' and method 'onClick'");
    target.mTvGirl = finder.castView(view, R.id.tv_girl, "field 'mTvGirl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // layout_left has no field on the target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvBirthday = null;
    target.mTvRelation = null;
    target.mEtName = null;
    target.mTvBoy = null;
    target.mTvGirl = null;
    target.btnNext = null;
  }
}
