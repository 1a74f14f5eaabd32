// Stand-in for the Umeng share SDK's PlatformConfig, which no registry reachable here serves.
// A small replacement written from the app's calls: it keeps the WeChat keys it is given.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
