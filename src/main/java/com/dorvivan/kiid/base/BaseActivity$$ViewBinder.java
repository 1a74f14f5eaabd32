/*
 * Binds what every BaseActivity shares: the title bar's left button, whose clicks reach the
 * activity's onClick through a debouncing listener. Each screen's binder calls this bind first,
 * and unbind has nothing to clear because no field is set.
 */
package com.dorvivan.kiid.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;

public class BaseActivity$$ViewBinder<T extends com.dorvivan.kiid.base.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar's back button routes clicks to onClick.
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
  }
}
