/*
 * View callbacks typed by result T: getDataSuccess takes a T, getDataFail an error String,
 * getStart nothing.
 */
package com.dorvivan.kiid.mvp.view;

public interface BaseMvpView<T> {
    void getDataSuccess(T res);

    void getDataFail(String error);

    void getStart();

}
