// Stand-in for the Umeng share SDK's UMImage, which no registry reachable here serves.
// An image to share, given by address or by drawable resource as the app gives it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /** The image's address, or null when it is a resource. */
    public final String url;
    /** The image's resource id, or 0 when it is an address. */
    public final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
