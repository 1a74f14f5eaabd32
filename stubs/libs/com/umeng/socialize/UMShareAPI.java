// Stand-in for the Umeng share SDK's UMShareAPI, which no registry reachable here serves.
// A small replacement written from the app's calls: one instance, nothing to release.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Empty; the Umeng SDK frees resources here.
     */
    public void release() {
    }
}
