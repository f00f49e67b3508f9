/*
 * Plain holder for a song's display name and file path, filled directly through its public fields
 * by the media-store reader.
 */
package com.galvotia.util.music;

/**
 * 一首本地音乐：名称与文件路径。
 */
public class Song {
    public String name;
    public String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
