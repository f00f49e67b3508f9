// Stand-in for the Umeng share SDK's UMShareAPI (the share and sign-in service is not served).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share service's entry; with no share service here there is no pending share or sign-in to
 * finish or release.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * This is empty here, whereas the SDK routes this result to the pending share or sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
