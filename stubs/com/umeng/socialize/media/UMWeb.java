// Stand-in for the Umeng share SDK's UMWeb (the share service is not served).
package com.umeng.socialize.media;

/**
 * A link to share, with the title, description and thumbnail of its card.
 */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
