// Stand-in for the Umeng share SDK's ShareAction (the share service is not served): nothing is
// ever sent.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * One share to one platform: share() tells the listener it started and then that it failed,
 * since there is no share service here.
 */
public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        // This always ends in onError. The Umeng SDK instead hands the content to the chosen
        // platform's app and reports how that went.
        listener.onStart(platform);
        listener.onError(platform, new Throwable("no share service here: nothing was sent to " + platform));
    }
}
