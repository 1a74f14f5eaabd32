/*
 * Finds the web view, the navigation bar and the status-bar spacer by id and stores them in the
 * matching CourseWebFragment fields; unbind sets all three back to null.
 */
package com.dorvivan.kiid.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.CustomWebView;
import com.dorvivan.kiid.view.NavigationBar;

public class CourseWebFragment$$ViewBinder<T extends CourseWebFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.nb_bar, "field 'mNbBar'");
    target.mNbBar = finder.castView(view, R.id.nb_bar, "field 'mNbBar'");
    // The status-bar spacer is kept as a plain View, so unlike the two fields above it needs no
    // cast.
    view = finder.findRequiredView(source, R.id.view_statusBarView, "field 'mViewStatusBarView'");
    target.mViewStatusBarView = view;
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mNbBar = null;
    target.mViewStatusBarView = null;
  }
}
