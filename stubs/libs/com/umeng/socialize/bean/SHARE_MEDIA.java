// Stand-in for the Umeng share SDK's SHARE_MEDIA, which no registry reachable here serves.
// The platforms the app offers, with the name the share board shows for each.
package com.umeng.socialize.bean;

/**
 * Only two of the Umeng enum's many platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
