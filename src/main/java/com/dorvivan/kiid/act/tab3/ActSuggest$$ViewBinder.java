/*
 * Attaches ActSuggest's views and click handling to the activity after the base class binding
 * runs, and drops the field references again on unbind. bind looks up each view by id and casts it
 * into the matching field. It wires btn_sure and layout_left to the same target.onClick, so the
 * activity tells them apart by view id. The description string passed with each lookup only names
 * the field or method in the error raised when a required view is absent.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActSuggest$$ViewBinder<T extends ActSuggest> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.tv_textSize, "field 'mTvTextSize'");
    target.mTvTextSize = finder.castView(view, R.id.tv_textSize, "field 'mTvTextSize'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.radioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.ll_rootView, "field 'mllRootView'");
    target.mllRootView = finder.castView(view, R.id.ll_rootView, "field 'mllRootView'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // A debouncing listener suppresses a rapid second tap, so onClick is not called twice in quick
    // succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // layout_left has no field and is looked up only to attach the listener, so unbind has nothing
    // to clear for it.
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

    // Only the field references are nulled; the click listeners set in bind stay attached to the
    // views themselves.
    target.mEtContent = null;
    target.mEtPhone = null;
    target.mTvTextSize = null;
    target.mRadioGroup = null;
    target.mllRootView = null;
    target.btnSure = null;
  }
}
