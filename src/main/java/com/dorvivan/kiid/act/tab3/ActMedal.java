/*
 * Opens the medal screen and requests the user's medals with the saved token as soon as it is
 * created. The callbacks drive the base screen's loading states. Success dismisses the loading
 * view, failure switches to the error view and shows the server message, and a retry calls
 * getMedals again.
 */
package com.dorvivan.kiid.act.tab3;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommReq;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.tab3.ActMedalsBean;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;

public class ActMedal extends BaseActivity {

    private Context mContext;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_medal);
        mBar.setTitle("勋章墙");
        mContext = this;
        getMedals();
    }

    private void getMedals() {
        CommReq commReq = new CommReq();
        commReq.setToken(AppSharedUtil.getToken());
        addSubscription(mHttpApi.getMedals(commReq), new SubscriberCallBack<>(
                new ApiCallback<CommRes2<ActMedalsBean>>() {
                    @Override
                    public void onSuccess(CommRes2<ActMedalsBean> model) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showLoadErrorView();
                        AppUtil.showToast(msg);
                    }

                    @Override
                    public void onAgain() {
                        // Retrying builds a fresh request, so it uses the token stored at that
                        // moment.
                        getMedals();
                    }
                }));
    }

}
