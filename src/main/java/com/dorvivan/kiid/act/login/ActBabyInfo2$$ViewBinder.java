/*
 * Attaches ActBabyInfo2's card list and its like and hate buttons to the activity through
 * ButterKnife, after the parent binder has bound the base views. bind finds each view by id,
 * stores it in the activity's field and sends both button clicks to the activity's onClick; unbind
 * clears those fields again.
 */
package com.dorvivan.kiid.act.login;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;
import com.dorvivan.kiid.view.cardswipe.CardRecyclerView;

public class ActBabyInfo2$$ViewBinder<T extends ActBabyInfo2> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so each of these ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.card_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.card_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onClick'");
        target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
        // The debouncing listener folds rapid repeat taps into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hate_button, "field 'hateButton' and method 'onClick'");
        target.hateButton = finder.castView(view, R.id.hate_button, "field 'hateButton'");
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
        // Cleared after super.unbind so the activity keeps no views once it is unbound.
        target.recyclerView = null;
        target.likeButton = null;
        target.hateButton = null;
    }
}
