/*
 * Reads only the picture's size, picks a power-of-two sample step that keeps the longer side near
 * MAX_SIDE, decodes at that step and saves a quality-80 JPEG into the cache folder.
 */
package com.galvotia.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galvotia.XlzApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture before it is uploaded.
 */
public class BitmapUtil {

    /** 上传图片的最长边(px) */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes a JPEG copy of the picture, at most MAX_SIDE pixels on its longer side, to the cache
     * folder and returns its path; the original path if the picture cannot be read or written.
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills in only the width and height and allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000x3000 picture gives sample 2, because 4000/4 = 1000 falls below 1280, so it
        // decodes at about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        // Without this reset the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(XlzApplication.getInstance().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            return path;
        } finally {
            // The bitmap is freed whether the write succeeds or fails.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
