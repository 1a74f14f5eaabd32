/*
 * Wires ActPhoneSure to its layout. Four fields are looked up by id and cast, and clicks on
 * btn_code, btn_sure and layout_left all go to the target's onClick, which switches on the view
 * id. unbind clears those four fields after the base class has run.
 */
package com.dorvivan.kiid.act.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActPhoneSure$$ViewBinder<T extends ActPhoneSure> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.icv_code, "field 'mIcvCode'");
    target.mIcvCode = finder.castView(view, R.id.icv_code, "field 'mIcvCode'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = finder.castView(view, R.id.btn_code, "field 'mBtnCode'");
    // Taps on btn_code pass through the debouncing listener before onClick, where getCode then
    // disables the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_eye_password, "field 'mEyePass'");
    target.mEyePass = finder.castView(view, R.id.et_eye_password, "field 'mEyePass'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onClick'");
    target.mBtnSure = finder.castView(view, R.id.btn_sure, "field 'mBtnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // layout_left has a click handler but no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIcvCode = null;
    target.mBtnCode = null;
    target.mEyePass = null;
    target.mBtnSure = null;
  }
}
