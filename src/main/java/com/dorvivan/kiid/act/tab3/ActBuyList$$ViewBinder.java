/*
 * Connects ActBuyList's list and empty-state fields to their views after the base binder has run,
 * and clears them again on unbind.
 */
package com.dorvivan.kiid.act.tab3;

import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity$$ViewBinder;

public class ActBuyList$$ViewBinder<T extends ActBuyList> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the bound
        // layout, so both views must exist there.
        view = finder.findRequiredView(source, R.id.rv_boutique, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_boutique, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_no_buy, "field 'noBuyLayout'");
        target.noBuyLayout = finder.castView(view, R.id.ll_no_buy, "field 'noBuyLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.noBuyLayout = null;
    }
}
