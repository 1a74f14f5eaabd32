/*
 * Wires ActPay's name, price and pay-button fields to their views and sends pay-button clicks to
 * the screen's onClick, after the base binder has set up the title bar. unbind runs the base step
 * first, then clears the three fields.
 */
package com.dorvivan.kiid.act;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActPay$$ViewBinder<T extends com.dorvivan.kiid.act.ActPay> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_pay_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPrice'");
    // The pay button is found once and used both for the btnPay field and as the click source; the
    // debouncing listener drops repeat clicks that arrive before it resets, so quick double taps
    // do not both reach onClick.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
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

    target.tvName = null;
    target.tvPrice = null;
    target.btnPay = null;
  }
}
