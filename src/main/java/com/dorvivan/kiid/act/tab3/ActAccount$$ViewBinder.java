/*
 * Attaches ActAccount's views after the base binder has run. bind stores the phone-number text
 * view in mTvPhone. It also sends clicks on the exit button, the phone and password rows and the
 * left header area to the activity's single onClick. unbind then clears mTvPhone.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActAccount$$ViewBinder<T extends ActAccount> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws an error that names the quoted target if the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhone'");
        // The four clickable views have no fields, only listeners, so unbind has nothing of theirs
        // to clear.
        view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvPhone = null;
    }
}
