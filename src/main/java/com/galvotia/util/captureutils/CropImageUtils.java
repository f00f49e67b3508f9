/*
 * Every request code is handled in onActivityResult, which turns each result into an absolute file
 * path for the matching listener method. A camera thumbnail is re-encoded to JPEG, and an album
 * image is copied byte for byte; both go to a new file in the cache directory. The crop output is
 * written by the crop library into that same cache directory. The shared instance keeps no state,
 * so one flow's steps may be called in any order as long as each result is passed back here.
 */
package com.galvotia.util.captureutils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes a photo or picks one from the album, then crops it square (for the avatar). Each step
 * starts an activity; the caller passes onActivityResult here and gets the picture's path back.
 */
public class CropImageUtils {

    /**
     * These three codes are what onActivityResult switches on; any other code a caller sends
     * through is ignored, so they must not clash with codes the activity uses itself.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 6001;
    private static final int REQUEST_CODE_SELECT_PICTURE = 6002;
    private static final int REQUEST_CODE_CROP_PICTURE = 6003;

    /**
     * Created eagerly and holding no fields, so sharing it between activities carries nothing from
     * one call over to the next.
     */
    private static final CropImageUtils sInstance = new CropImageUtils();

    public interface OnResultListener {
        void takePhotoFinish(String takePhotoPath);

        void selectPictureFinish(String selectPicturePath);

        void cropPictureFinish(String cropPicturePath);
    }

    public static CropImageUtils getInstance() {
        return sInstance;
    }

    /** 拍照 */
    public void takePhoto(Activity activity) {
        // Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the "data"
        // extra, which the TAKE_PHOTO branch reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_TAKE_PHOTO);
    }

    /** 从相册选择 */
    public void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_PICTURE);
    }

    /** 裁剪为正方形 */
    public void cropPicture(Activity activity, String path) {
        // Only the given path is passed as input, so the result list normally holds one entry; the
        // output is a 1:1 JPEG at quality 90.
        Durban.with(activity)
                .inputImagePaths(path)
                .outputDirectory(activity.getCacheDir().getAbsolutePath())
                .aspectRatio(1, 1)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .requestCode(REQUEST_CODE_CROP_PICTURE)
                .start();
    }

    /** Hands a finished step's picture to the listener; other results are ignored. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        // A cancelled step or a missing Intent returns before any file is created, and no listener
        // method is called.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                Bundle extras = data.getExtras();
                // A missing extras bundle or "data" entry gives null, and the branch then exits
                // without calling the listener.
                Bitmap photo = extras == null ? null : (Bitmap) extras.get("data");
                if (photo != null) {
                    File file = newFile(activity);
                    try (OutputStream out = new FileOutputStream(file)) {
                        // Quality 100 re-encodes the thumbnail with the least JPEG loss; the
                        // callback follows only if compress does not throw.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        listener.takePhotoFinish(file.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_SELECT_PICTURE:
                Uri uri = data.getData();
                if (uri != null) {
                    File file = newFile(activity);
                    // Both streams close when the try ends, including on the early break and on an
                    // IOException.
                    try (InputStream in = activity.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        if (in == null) {
                            // break leaves the try and the switch after the streams close; the
                            // output file was already created by FileOutputStream, but the
                            // listener is not called.
                            break;
                        }
                        // Copies in 8192-byte chunks until read returns -1, writing only the n
                        // bytes actually read each time.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                        listener.selectPictureFinish(file.getAbsolutePath());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_CROP_PICTURE:
                // Only the first path is reported; a null or empty list means no callback.
                ArrayList<String> cropped = Durban.parseResult(data);
                if (cropped != null && !cropped.isEmpty()) {
                    listener.cropPictureFinish(cropped.get(0));
                }
                break;
            default:
                break;
        }
    }

    private static File newFile(Activity activity) {
        // The name uses the current millisecond, e.g. capture_1700000000000.jpg; two calls in the
        // same millisecond get the same name, and the second write replaces the first file.
        return new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".jpg");
    }
}
