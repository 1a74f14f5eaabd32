/*
 * Shows a single button that opens the share panel with a fixed web link card for WeChat and
 * WeChat Moments. onCreate inflates the layout and calls dismissLoadingView. The bound button
 * calls share(), which builds the card and opens the panel, and onDestroy releases the share SDK
 * for this activity.
 */
package com.dorvivan.kiid.act.tab1;

import android.os.Bundle;

import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.util.MLog;

public class ActShareTest extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share_test);
        // Called right away, since this screen fetches nothing.
        dismissLoadingView();
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        share();
    }
    private void share() {

        // The thumbnail is the app's launcher icon.
        UMImage thumb =  new UMImage(this, R.mipmap.ic_launcher);

        // 链接、标题、描述、缩略图
        UMWeb web = new UMWeb("https://www.baidu.com/", "kid", "商行大道，扎起·雄起！", thumb);

        ShareAction shareAction = new ShareAction(this);
        // The listener only logs the result, error and cancel events; nothing on screen changes.
        shareAction.withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        MLog.e("onResult",share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        MLog.e("throwable",throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        MLog.e("onCancel",share_media.toString());
                    }
                })
                .open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases share SDK resources tied to this activity.
        UMShareAPI.get(this).release();
    }
}
