// Stand-in for the Umeng share SDK's WXCallbackActivity (the share service is not served).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a share or sign-in; with no share service here there is
 * nothing to hand on, so it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's version first hands WeChat's reply on to the share service.
        finish();
    }
}
