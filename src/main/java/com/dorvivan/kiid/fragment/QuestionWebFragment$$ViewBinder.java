package com.dorvivan.kiid.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.view.CustomWebView;

public class QuestionWebFragment$$ViewBinder<T extends QuestionWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_content, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'mFlBack'");
    target.mFlBack = finder.castView(view, R.id.fl_back, "field 'mFlBack'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.mFlBack = null;
  }
}
