// Stand-in for the Umeng share SDK's ShareAction, which no registry reachable here serves.
// A small replacement written from the app's calls. open() shows a share board (a plain list
// dialog of the display list); picking a platform shares to it: the listener hears onStart, then
// onResult, and the share is kept in lastShared, as no real platform is reachable here.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The last share made, for a test to read; null before any. */
    public static ShareAction lastShared;

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;
    /** The UMImage or UMWeb shared. */
    public Object media;
    /** The platform picked on the board. */
    public SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            labels[i] = displayList[i].getLabel();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(displayList[which]);
                    }
                })
                .show();
    }

    /**
     * Calls onStart, then onResult, at once, and never onError or onCancel, unlike the Umeng SDK,
     * which hands the share to the picked platform and reports its outcome.
     */
    private void share(SHARE_MEDIA to) {
        platform = to;
        if (listener != null) {
            listener.onStart(to);
        }
        lastShared = this;
        if (listener != null) {
            listener.onResult(to);
        }
    }
}
