/*
 * Binds ActChangePwd's three password inputs and its submit button to fields, and sends clicks on
 * the submit button and the back area to its single onClick.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActChangePwd$$ViewBinder<T extends ActChangePwd> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'mEtOld'");
        target.mEtOld = finder.castView(view, R.id.et_old_pwd, "field 'mEtOld'");
        view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'mEtNew'");
        target.mEtNew = finder.castView(view, R.id.et_new_pwd, "field 'mEtNew'");
        view = finder.findRequiredView(source, R.id.et_second_pwd, "field 'mEtSecond'");
        target.mEtSecond = finder.castView(view, R.id.et_second_pwd, "field 'mEtSecond'");
        // btn_commit is both a field and a click target; the field lets the activity enable or
        // disable it as the old-password text changes.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        // Clicks go through DebouncingOnClickListener, which suppresses repeats arriving in quick
        // succession before calling onClick.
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

        // Only the four bound fields are cleared, because layout_left was wired for clicks alone.
        target.mEtOld = null;
        target.mEtNew = null;
        target.mEtSecond = null;
        target.btnCommit = null;
    }
}
