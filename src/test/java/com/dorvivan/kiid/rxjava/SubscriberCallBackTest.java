package com.dorvivan.kiid.rxjava;

import com.dorvivan.kiid.AppTestSupport;
import com.dorvivan.kiid.global.Config;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.retrofit.AppClient;
import com.dorvivan.kiid.util.AppSharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** How every request's reply reaches the screens: success, failure, an expired token, no network. */
@RunWith(RobolectricTestRunner.class)
public class SubscriberCallBackTest {
    private final List<String> seen = new ArrayList<>();

    private void fileService() {
        CommReq req = new CommReq();
        req.setToken(AppSharedUtil.getToken());
        AppClient.getApi().getServerAddress(req).subscribeOn(Schedulers.io())
                .subscribe(new SubscriberCallBack<>(new ApiCallback<CommRes2<String>>() {
                    @Override
                    public void onSuccess(CommRes2<String> model) {
                        seen.add("success " + model.getData());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        seen.add(code + " " + msg);
                    }

                    @Override
                    public void onAgain() {
                        seen.add("again");
                        fileService();
                    }
                }));
        AppTestSupport.idle();
    }

    @Test
    public void repliesReachTheirCallbacks() {
        Backend backend = AppTestSupport.backend();
        Backend.User user = AppTestSupport.loginUser("13800000001");
        fileService();
        assertEquals("success " + backend.baseUrl() + "files/", seen.get(0));

        String oldToken = AppSharedUtil.getToken();
        backend.expireToken(user);
        fileService();
        assertEquals("again", seen.get(1));
        assertEquals("success " + backend.baseUrl() + "files/", seen.get(2));
        assertNotEquals(oldToken, AppSharedUtil.getToken());

        AppSharedUtil.saveString("token", "unknown");
        fileService();
        assertEquals("403 请先登录", seen.get(3));
    }

    @Test
    public void noServerGivesAReadableMessage() {
        AppTestSupport.backend();
        String base = Config.BASE_URL;
        Config.BASE_URL = "http://127.0.0.1:1/";
        try {
            fileService();
        } finally {
            Config.BASE_URL = base;
        }
        assertEquals("-1 网络连接失败，请检查网络", seen.get(0));
    }
}
