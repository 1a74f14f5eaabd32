/*
 * Connects the personal-center fragment to its layout using ButterKnife. bind looks up each
 * required view in source and casts five of them into the fragment's fields. It gives six views a
 * debounced click listener, and each listener forwards to the fragment's single onClick(View),
 * which switches on the view id. unbind clears only those five fields, so the fragment stops
 * referencing the old views; the listeners stay on the views themselves.
 */
package com.dorvivan.kiid.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;

public class FmTab3Home$$ViewBinder<T extends FmTab3Home> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, if the layout has no view with this
    // id, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = finder.castView(view, R.id.img_user_head, "field 'imgHead'");
    // The head image is both a field and a click target, so the view just cast into imgHead also
    // gets the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.img_vip_coin, "field 'imgVip'");
    target.imgVip = finder.castView(view, R.id.img_vip_coin, "field 'imgVip'");
    view = finder.findRequiredView(source, R.id.tv_baby_info, "field 'tvBabyInfo'");
    target.tvBabyInfo = finder.castView(view, R.id.tv_baby_info, "field 'tvBabyInfo'");
    view = finder.findRequiredView(source, R.id.tv_vip_date, "field 'tvVipDate'");
    target.tvVipDate = finder.castView(view, R.id.tv_vip_date, "field 'tvVipDate'");
    // The rl_* rows have no field; each gets only a click listener, so they are looked up but
    // never stored, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are nulled; a later bind call fills them again from the new view
    // tree.
    target.imgHead = null;
    target.tvUserName = null;
    target.imgVip = null;
    target.tvBabyInfo = null;
    target.tvVipDate = null;
  }
}
