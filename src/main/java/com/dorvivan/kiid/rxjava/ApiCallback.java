package com.dorvivan.kiid.rxjava;

/**
 * @Description: Api请求公共回调类
 */
public interface ApiCallback<T> {
    //请求成功
    void onSuccess(T model);

    //请求失败
    void onFailure(int code, String msg);

    //再次请求
    void onAgain();
}
