// Stand-in for the Umeng share SDK's BaseMediaObject (the share service is not served).
package com.umeng.socialize.media;

/**
 * Shared content: a title, a description and a thumbnail.
 */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
