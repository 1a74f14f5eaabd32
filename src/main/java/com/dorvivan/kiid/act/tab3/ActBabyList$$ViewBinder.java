/*
 * Binds ActBabyList's views after the base binder has run. It stores the required RecyclerView in
 * rvBabyList and sends taps on layout_left to target.onClick through a debouncing listener. unbind
 * clears that field after the base unbind.
 */
package com.dorvivan.kiid.act.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActBabyList$$ViewBinder<T extends ActBabyList> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing, so the layout must contain both ids.
        view = finder.findRequiredView(source, R.id.rv_baby, "field 'rvBabyList'");
        target.rvBabyList = finder.castView(view, R.id.rv_baby, "field 'rvBabyList'");
        view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvBabyList = null;
    }
}
