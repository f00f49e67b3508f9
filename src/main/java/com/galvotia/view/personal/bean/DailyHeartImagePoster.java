/*
 * Shares three bitmaps across the whole process through static fields, each null until assigned.
 */
package com.galvotia.view.personal.bean;

import android.graphics.Bitmap;

public class DailyHeartImagePoster {
    public static Bitmap bitmap;
    public static Bitmap vipBitmap;
    public static Bitmap liveBitmap;
}
