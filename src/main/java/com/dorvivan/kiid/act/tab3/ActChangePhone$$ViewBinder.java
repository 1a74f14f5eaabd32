/*
 * Attaches ActChangePhone's code button, code input and phone label to its fields, and routes four
 * clickable views to its single onClick method, which tells them apart by view id.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActChangePhone$$ViewBinder<T extends ActChangePhone> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
        target.mBtnCode = finder.castView(view, R.id.btn_code, "field 'mBtnCode'");
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession
        // before passing the click on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_code, "field 'mEtCode'");
        target.mEtCode = finder.castView(view, R.id.tv_code, "field 'mEtCode'");
        view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhone'");
        // tv_phone_loss, btn_commit and layout_left are wired only for clicks and have no field,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_phone_loss, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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

        // Nulling the fields drops the activity's references to its views after unbind.
        target.mBtnCode = null;
        target.mEtCode = null;
        target.mTvPhone = null;
    }
}
