/*
 * Wires ActPhone to its layout. Each bound field is looked up by id with findRequiredView and cast
 * to the field's type. Clicks on btn_next, tv_fw, tv_ys and layout_left all go to the target's
 * single onClick, which tells them apart by view id. unbind clears the same eight fields that bind
 * sets, after the base class has cleared its own.
 */
package com.dorvivan.kiid.act.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActPhone$$ViewBinder<T extends ActPhone> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that inherited fields are bound before this class's own.
    super.bind(finder, target, source);

    View view;
    // If an id is absent from the layout, findRequiredView fails, and the quoted description names
    // the field in the error.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
    target.mEdPhone = finder.castView(view, R.id.ed_phone, "field 'mEdPhone'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mEdName = finder.castView(view, R.id.ed_name, "field 'mEdName'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous tap has been
    // handled, so rapid taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_fw, "field 'tvFw' and method 'onClick'");
    target.tvFw = finder.castView(view, R.id.tv_fw, "field 'tvFw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ys, "field 'tvYs' and method 'onClick'");
    target.tvYs = finder.castView(view, R.id.tv_ys, "field 'tvYs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.tv_bottom, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_please_input, "field 'tvPleaseInput'");
    target.tvPleaseInput = finder.castView(view, R.id.tv_please_input, "field 'tvPleaseInput'");
    // layout_left gets only a click listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to its views; the click listeners set in
    // bind stay attached to the views themselves.
    target.mEdPhone = null;
    target.mEdName = null;
    target.btnNext = null;
    target.tvPhone = null;
    target.tvFw = null;
    target.tvYs = null;
    target.bottomLayout = null;
    target.tvPleaseInput = null;
  }
}
