/*
 * Binds ActOldPhone's phone label, password field and commit button after the base binder has run.
 * It sends commit and back taps to the activity's onClick through ButterKnife's debouncing
 * listener, and in unbind clears the three field references.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActOldPhone$$ViewBinder<T extends ActOldPhone> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // Commit is bound both as a field and for clicks; the activity enables or disables it from its
    // password watcher.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back view has only a click binding, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvPhone = null;
    target.etPassword = null;
    target.btnCommit = null;
  }
}
