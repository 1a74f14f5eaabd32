/*
 * Binds ActWebView's progress bar and content view to its fields after the base binder has done
 * its own bindings. It also routes clicks on the layout_left view to ActWebView.onClick through a
 * listener that filters rapid repeat clicks. unbind clears the two fields again.
 */
package com.dorvivan.kiid.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActWebView$$ViewBinder<T extends com.dorvivan.kiid.act.ActWebView> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, quoting this description, if the id is not in the layout, so the
    // activity's content view has to be in place before binding.
    view = finder.findRequiredView(source, R.id.number_progress_bar, "field 'mNumberProgressBar'");
    target.mNumberProgressBar = finder.castView(view, R.id.number_progress_bar, "field 'mNumberProgressBar'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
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

    target.mNumberProgressBar = null;
    target.mWebView = null;
  }
}
