// Stand-in for the Umeng share SDK's SHARE_MEDIA (the share service is not served).
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
    /**
     * The SDK's enum lists many more platforms than these four.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
