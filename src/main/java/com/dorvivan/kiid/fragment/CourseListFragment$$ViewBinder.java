/*
 * Looks up the RecyclerView with id rv_boutique in the given source and stores it in the
 * fragment's mListView field; unbind sets that field back to null.
 */
package com.dorvivan.kiid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvivan.kiid.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_boutique, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.rv_boutique, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
