/*
 * Binds ActGrowCourse's views and click handlers on top of what the base binder sets up. bind
 * looks up each required view by id and casts it into the matching target field, then attaches
 * debounced click listeners to three controls that all forward to target.onClick. unbind calls the
 * base first and then clears the same seven fields that bind assigned.
 */
package com.dorvivan.kiid.act.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActGrowCourse$$ViewBinder<T extends ActGrowCourse> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so fields declared in BaseActivity are set before this class's own
    // fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the quoted text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.cl_collapsing, "field 'mCollapsing'");
    target.mCollapsing = finder.castView(view, R.id.cl_collapsing, "field 'mCollapsing'");
    view = finder.findRequiredView(source, R.id.cl_appbar, "field 'mAppbar'");
    target.mAppbar = finder.castView(view, R.id.cl_appbar, "field 'mAppbar'");
    view = finder.findRequiredView(source, R.id.rl_tool_bar, "field 'mRlToolBar'");
    target.mRlToolBar = finder.castView(view, R.id.rl_tool_bar, "field 'mRlToolBar'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.lv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_view, "field 'mTvTitleBar'");
    target.mTvTitleBar = finder.castView(view, R.id.tv_title_bar_view, "field 'mTvTitleBar'");
    view = finder.findRequiredView(source, R.id.img_grow_return, "method 'onClick'");
    // The three listeners share one handler, and onClick tells them apart by view id;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to its views once it is unbound;
    // click-only bindings have no field to clear.
    target.mIvImage = null;
    target.mCollapsing = null;
    target.mAppbar = null;
    target.mRlToolBar = null;
    target.mRecyclerView = null;
    target.mIvLeft = null;
    target.mTvTitleBar = null;
  }
}
