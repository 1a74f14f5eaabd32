/*
 * Connects the add-baby screen's views to an ActAddBaby. After the base binder runs, bind looks up
 * four required views by id and casts them into the target's fields. It then puts debouncing click
 * listeners on four container views, and every one of them forwards to the target's single
 * onClick. unbind clears the same four fields after the base unbind, so the activity must not
 * touch them after that.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActAddBaby$$ViewBinder<T extends ActAddBaby> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first, so the superclass's fields are set before this class adds its
        // own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted label
        // names the field in the error.
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
        target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'");
        view = finder.findRequiredView(source, R.id.img_pic, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.img_pic, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // cannot open two dialogs or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_img, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        // Only the four view fields are cleared; the click listeners stay attached to their views.
        target.mEtName = null;
        target.mTvSex = null;
        target.mTvBirthday = null;
        target.mIvHead = null;
    }
}
