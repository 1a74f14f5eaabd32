/*
 * Binds ActHome's three tab text views from the layout into its fields and sends their clicks to
 * ActHome.onClick. The base binder runs first, so the parent class's views are bound before these.
 * unbind clears the same three fields after the base unbind.
 */
package com.dorvivan.kiid.act;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActHome$$ViewBinder<T extends ActHome> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must bind the parent activity's views before the tab views are looked up.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and the text names the field
    // and method affected. Each tab repeats the same find, cast and listener steps with its own
    // id.
    view = finder.findRequiredView(source, R.id.tv_tab1Home, "field 'mTvTab1Home' and method 'onClick'");
    target.mTvTab1Home = finder.castView(view, R.id.tv_tab1Home, "field 'mTvTab1Home'");
    // A debouncing listener drops rapid repeat taps, so a tab switch is not started twice from one
    // quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab2Home, "field 'mTvTab2Home' and method 'onClick'");
    target.mTvTab2Home = finder.castView(view, R.id.tv_tab2Home, "field 'mTvTab2Home'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab3Home, "field 'mTvTab3Home' and method 'onClick'");
    target.mTvTab3Home = finder.castView(view, R.id.tv_tab3Home, "field 'mTvTab3Home'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields releases the views, so the activity holds no references to a view
    // hierarchy it no longer shows.
    target.mTvTab1Home = null;
    target.mTvTab2Home = null;
    target.mTvTab3Home = null;
  }
}
