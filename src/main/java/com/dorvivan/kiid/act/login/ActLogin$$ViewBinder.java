/*
 * Attaches ActLogin's phone field, password field and next button to the activity with
 * ButterKnife, after the parent binder's own bindings. Next, forgot-password and the back area all
 * send debounced clicks to the activity's onClick; unbind clears only the three stored fields.
 */
package com.dorvivan.kiid.act.login;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;
import com.dorvivan.kiid.view.EyesEditText;

public class ActLogin$$ViewBinder<T extends ActLogin> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // The quoted description is reported if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
        target.mEdPhone = finder.castView(view, R.id.ed_phone, "field 'mEdPhone'");
        view = finder.findRequiredView(source, R.id.et_eye_password, "field 'mEyePass'");
        target.mEyePass = finder.castView(view, R.id.et_eye_password, "field 'mEyePass'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        // Debouncing drops rapid repeat taps, so a quick double press of next reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Forgot-password and the back layout are looked up only to get click listeners; no field
        // keeps them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_forget_pass, "method 'onClick'");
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
        target.mEdPhone = null;
        target.mEyePass = null;
        target.btnNext = null;
    }
}
