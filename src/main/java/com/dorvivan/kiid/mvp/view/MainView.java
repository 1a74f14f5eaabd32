/*
 * View contract with loading show and hide hooks, a load-error hook and an error-String callback,
 * without a type parameter.
 */
package com.dorvivan.kiid.mvp.view;

public interface MainView{
    void showLoading();

    void showLoadErr();

    void getDataFail(String error);

    void hideLoading();
}
