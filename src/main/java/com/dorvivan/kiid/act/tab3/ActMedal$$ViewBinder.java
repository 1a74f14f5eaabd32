/*
 * Binds ActMedal's content container on top of the base class binding: bind looks up the required
 * ll_content view and stores it in mLlContent, and unbind clears that field after the base unbind.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActMedal$$ViewBinder<T extends com.dorvivan.kiid.act.tab3.ActMedal> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLlContent = null;
  }
}
