/*
 * Wraps the Qiniu UploadManager: upload sends one file and maps the outcome to the listener as
 * completed, cancelled or failed, passing progress straight through. One static flag is reset by
 * each upload and set by cancel, and the upload reads it through its cancellation signal. As a
 * result, cancel reaches whatever uploads are running at that moment. getInstance keeps one shared
 * instance.
 */
package com.galvotia.util;

import android.content.Context;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

/**
 * Uploads one local file to Qiniu storage under a key with an upload token, reporting progress and
 * the outcome on the main thread. cancel() stops the uploads still running.
 */
public class QiniuUploadManager {

    /** A file to upload: its local path, the key it is stored under, its MIME type (null to let Qiniu guess) and the token. */
    public static class QiniuUploadFile {
        private final String filePath;
        private final String key;
        private final String mimeType;
        private final String token;

        public QiniuUploadFile(String filePath, String key, String mimeType, String token) {
            this.filePath = filePath;
            this.key = key;
            this.mimeType = mimeType;
            this.token = token;
        }
    }

    public interface OnUploadListener {
        void onStartUpload();

        /** 文件已传完 */
        void onUploadBlockComplete(String key);

        /** 进度, percent 0~1 */
        void onUploadProgress(String key, double percent);

        void onUploadFailed(String key, String error);

        void onUploadCompleted();

        void onUploadCancel();
    }

    /**
     * Created lazily under the class lock in getInstance; the constructor is public, so other
     * instances can exist, but all of them share sCancelled.
     */
    private static QiniuUploadManager sInstance;
    /** 为true时正在进行的上传被取消 */
    private static volatile boolean sCancelled;

    private final UploadManager mUploadManager = new UploadManager();

    public QiniuUploadManager(Context context) {
    }

    public static synchronized QiniuUploadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QiniuUploadManager(context);
        }
        return sInstance;
    }

    public void upload(QiniuUploadFile file, OnUploadListener listener) {
        // Reset first so that an earlier cancel does not stop this upload; because the flag is
        // shared, the reset also un-cancels any upload already running.
        sCancelled = false;
        listener.onStartUpload();
        mUploadManager.put(file.filePath, file.key, file.token, (key, info, response) -> {
            // On success, onUploadBlockComplete and then onUploadCompleted both fire, since each
            // upload carries exactly one file.
            if (info.isOK()) {
                listener.onUploadBlockComplete(key);
                listener.onUploadCompleted();
            } else if (info.isCancelled()) {
                listener.onUploadCancel();
            } else {
                listener.onUploadFailed(key, info.error);
            }
        }, new UploadOptions(null, file.mimeType, false, listener::onUploadProgress, () -> sCancelled));
    }

    /** 取消正在进行的上传 */
    public void cancel() {
        sCancelled = true;
    }
}
