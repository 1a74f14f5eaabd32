/*
 * Binds the boutique list's RecyclerView field and the left-arrow click handler to views in the
 * given source, calling the base binder first, and clears the field on unbind.
 */
package com.dorvivan.kiid.act.tab1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActBoutiqueList$$ViewBinder<T extends ActBoutiqueList> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_boutique, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_boutique, "field 'mRecyclerView'");

    // Only a click handler is bound here; clicks go to the activity's onClick, where the id
    // selects finish.
    view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;

  }
}
