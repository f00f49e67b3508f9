// Stand-in for the Umeng share SDK's UMImage (the share service is not served).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share: an address, a bitmap, a resource or encoded bytes.
 */
public class UMImage extends BaseMediaObject {
    private final Object image;

    public UMImage(Context context, String url) {
        image = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }

    public UMImage(Context context, byte[] bytes) {
        image = bytes;
    }
}
