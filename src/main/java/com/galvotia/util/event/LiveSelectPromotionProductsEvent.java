/*
 * Both values are strings: the count is text rather than an int, and content is raw JSON that is
 * not parsed here, so a count that disagrees with the array is not detected.
 */
package com.galvotia.util.event;

/**
 * Carries the products chosen for a live: their count and their JSON array.
 */
public class LiveSelectPromotionProductsEvent {
    private String size;
    private String content;

    public LiveSelectPromotionProductsEvent(String size, String content) {
        this.size = size;
        this.content = content;
    }

    public String getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }
}
