/*
 * Connects the audio web fragment to its layout. It stores the web view and the back container in
 * the fragment's fields, and makes the back container forward debounced clicks to the no-argument
 * onClick; unbind clears both fields.
 */
package com.dorvivan.kiid.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.CustomWebView;

public class PlayWebFragment$$ViewBinder<T extends PlayWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
    // fl_back is both stored in a field and given the click listener, because the fragment later
    // changes its margins.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = finder.castView(view, R.id.fl_back, "field 'mFlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mFlBack = null;
  }
}
