/*
 * Binds InfoFragment's mWebView. bind finds the view with id wv_info in source, fails if it is
 * missing, and casts it into the field; unbind sets the field back to null.
 */
package com.dorvivan.kiid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;

public class InfoFragment$$ViewBinder<T extends InfoFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_info, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_info, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
