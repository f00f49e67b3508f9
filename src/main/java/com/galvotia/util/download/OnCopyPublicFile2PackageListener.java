/*
 * Single-method callback interface; implementers receive one untyped Object when notified.
 */
package com.galvotia.util.download;

/**
 * 从公共目录复制到包名目录
 */
public interface OnCopyPublicFile2PackageListener {
    void onCopyPublicFile2Package(Object object);
}
