/*
 * Pairs a playback URL with a title. Jzvd builds one per setUp and reads url both to load the
 * video and as the key for saved progress.
 */
package com.galvotia.util.video.jzvd;

/**
 * 播放器的播放源：地址与标题。
 */
public class JZDataSource {
    public String url;
    public String title;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public Object getCurrentUrl() {
        return url;
    }

    /**
     * False for null; otherwise true only when the object equals the stored url.
     */
    public boolean containsTheUrl(Object object) {
        return object != null && object.equals(url);
    }
}
