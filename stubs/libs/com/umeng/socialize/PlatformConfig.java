// Stand-in for the Umeng share SDK's PlatformConfig, which no registry reachable here serves.
// A small replacement written from the app's calls: there is no WeChat here, so it does nothing.
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * Ignores both values, unlike the Umeng SDK.
     */
    public static void setWeixin(String id, String secret) {
    }
}
