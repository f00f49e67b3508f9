package com.galvotia.util.download;

/**
 * 文件下载回调
 */

public interface OnFileDownListener {
    /**
     * 下载进度
     */
    void onFileDownStatus(int id, Object file, int status, long currentBytes, long totalBytes);
}
