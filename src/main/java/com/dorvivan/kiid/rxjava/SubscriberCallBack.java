/*
 * Turns each server reply into an ApiCallback call, and on an expired token renews the token and
 * saves it before asking the caller to retry. onNext reads the code from the reply, so T must be a
 * CommRes type. A renewal runs as a separate request whose result is delivered on the main thread.
 * The caller repeats its own request in onAgain; nothing here reissues it.
 */
package com.dorvivan.kiid.rxjava;

import android.util.Log;

import com.dorvivan.kiid.mvp.model.CommRes;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.common.TokenReq;
import com.dorvivan.kiid.mvp.model.login.TokenBean;
import com.dorvivan.kiid.retrofit.AppClient;
import com.dorvivan.kiid.util.AppSharedUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 把服务器的回复分发给ApiCallback：
 * code为SUCCESS时onSuccess；TOKEN_EXPIRED时先用保存的token换新token，换到后onAgain，换不到onFailure；
 * 其它code时onFailure(code, msg)；网络或解析出错时onFailure(-1, 提示)。
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    public static final int SUCCESS = 200;
    public static final int TOKEN_EXPIRED = 401;

    private static final String NET_ERROR = "网络连接失败，请检查网络";

    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Any error, network or parsing, reaches the callback as code -1 with the fixed message;
        // the cause goes only to the log.
        Log.e("SubscriberCallBack", "request failed", e);
        apiCallback.onFailure(-1, NET_ERROR);
    }

    @Override
    public void onNext(T t) {
        CommRes res = (CommRes) t;
        if (res.getCode() == SUCCESS) {
            apiCallback.onSuccess(t);
        } else if (res.getCode() == TOKEN_EXPIRED) {
            // Neither onSuccess nor onFailure is called yet. The callback hears only after the
            // renewal, through onAgain or onFailure.
            updateToken();
        } else {
            apiCallback.onFailure(res.getCode(), res.getMsg());
        }
    }

    /**
     * 换token，成功后保存并让调用方重新请求
     */
    private void updateToken() {
        TokenReq req = new TokenReq();
        req.setToken(AppSharedUtil.getToken());
        // The stored token is sent as it is. A renewal that answers with a non-success code or
        // with no data passes that code and message on to onFailure.
        AppClient.getApi().updateToken(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommRes2<TokenBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("SubscriberCallBack", "token update failed", e);
                        apiCallback.onFailure(-1, NET_ERROR);
                    }

                    @Override
                    public void onNext(CommRes2<TokenBean> res) {
                        if (res.getCode() == SUCCESS && res.getData() != null) {
                            AppSharedUtil.saveString("token", res.getData().getToken());
                            apiCallback.onAgain();
                        } else {
                            apiCallback.onFailure(res.getCode(), res.getMsg());
                        }
                    }
                });
    }
}
