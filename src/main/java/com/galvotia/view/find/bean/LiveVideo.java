/*
 * Bundles a video's cover, file name and id with two cover and URL pairs, one of them prefixed
 * horizontal_screen, all as independent mutable strings. No method chooses between the pairs, so
 * callers pick which cover and URL to use.
 */
package com.galvotia.view.find.bean;

/**
 * 直播间可播放的视频。
 */
public class LiveVideo {
    private String cover;
    private String file_name;
    private String file_url;
    /**
     * Nothing ties this to cover or to horizontal_screen_file_url, so any of the four may be null
     * while the others are set.
     */
    private String horizontal_screen_cover;
    private String horizontal_screen_file_url;
    private String id;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getHorizontal_screen_cover() {
        return horizontal_screen_cover;
    }

    public void setHorizontal_screen_cover(String horizontal_screen_cover) {
        this.horizontal_screen_cover = horizontal_screen_cover;
    }

    public String getHorizontal_screen_file_url() {
        return horizontal_screen_file_url;
    }

    public void setHorizontal_screen_file_url(String horizontal_screen_file_url) {
        this.horizontal_screen_file_url = horizontal_screen_file_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
