/*
 * Binds ActVideoWebView's web view container, reload view and back button from the layout into its
 * fields. Only the back button gets a click listener, which routes to ActVideoWebView.onClick.
 * unbind clears all three fields after the base unbind.
 */
package com.dorvivan.kiid.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActVideoWebView$$ViewBinder<T extends ActVideoWebView> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each of these views is required: if its id is missing from the layout, binding throws with
    // the named field in the message.
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.load_own_view, "field 'mLoadOwnView'");
    target.mLoadOwnView = finder.castView(view, R.id.load_own_view, "field 'mLoadOwnView'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = finder.castView(view, R.id.fl_back, "field 'mFlBack'");
    // The debouncing listener drops a quick second tap, so finish is not triggered twice.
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

    target.mWebView = null;
    target.mLoadOwnView = null;
    target.mFlBack = null;
  }
}
