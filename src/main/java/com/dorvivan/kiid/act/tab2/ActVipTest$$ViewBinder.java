/*
 * Wires ActVipTest's views once its layout is set. bind looks up the card list and the like and
 * hate buttons by id, stores them in the activity's fields, and sends both buttons' clicks to the
 * activity's onClick. unbind clears the same fields. Each method calls the base binder first, so
 * inherited views are handled too.
 */
package com.dorvivan.kiid.act.tab2;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;
import com.dorvivan.kiid.view.cardswipe.CardRecyclerView;

public class ActVipTest$$ViewBinder<T extends ActVipTest> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws an error that names the quoted field if the id is missing from
        // the layout, so the layout must keep these ids.
        view = finder.findRequiredView(source, R.id.card_recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.card_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton' and method 'onClick'");
        target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
        // Both buttons share one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hate_button, "field 'hateButton' and method 'onClick'");
        target.hateButton = finder.castView(view, R.id.hate_button, "field 'hateButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
        target.likeButton = null;
        target.hateButton = null;
    }
}
