/*
 * Wires ActFamilyInvitation's views and clicks on top of the base class binding. bind looks up
 * each required view by id in source and stores the cast view in the matching target field. It
 * also attaches debouncing click listeners to btn_code, layout_left and btn_sure, and all three
 * forward to target.onClick. unbind calls the base unbind, then nulls the four view fields so the
 * activity stops holding them.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActFamilyInvitation$$ViewBinder<T extends com.dorvivan.kiid.act.tab3.ActFamilyInvitation> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs first, so the base class's views are bound before the ones below.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this id, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ed_code, "field 'mEdCode'");
    target.mEdCode = finder.castView(view, R.id.ed_code, "field 'mEdCode'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
    target.mEdPhone = finder.castView(view, R.id.ed_phone, "field 'mEdPhone'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = finder.castView(view, R.id.btn_code, "field 'mBtnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_pass, "field 'mEdPass'");
    target.mEdPass = finder.castView(view, R.id.ed_pass, "field 'mEdPass'");
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEdCode = null;
    target.mEdPhone = null;
    target.mBtnCode = null;
    target.mEdPass = null;
  }
}
