/*
 * Wires ActUserInfo's head image and three text fields to their views and sends clicks on the
 * my-baby row to the screen's onClick, after the base binder has set up the back button. unbind
 * clears only the four fields, because the row is kept by no field and serves only as a click
 * source.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActUserInfo$$ViewBinder<T extends com.dorvivan.kiid.act.tab3.ActUserInfo> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.img_user_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_user_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_baby_name, "field 'mTvBabyName'");
    target.mTvBabyName = finder.castView(view, R.id.tv_baby_name, "field 'mTvBabyName'");
    // The row is still required: if it is missing, binding fails with a description that names the
    // onClick method.
    view = finder.findRequiredView(source, R.id.ll_my_baby, "method 'onClick'");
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

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvBabyName = null;
  }
}
