/*
 * Generic contract pairing attachView, which takes a view of type V, with a no-argument
 * detachView.
 */
package com.dorvivan.kiid.mvp.presenter;

public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
