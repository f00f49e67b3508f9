package com.galvotia.util.event;

/**
 * Carries the products chosen for a live: their count and their JSON array.
 */
public class LiveSelectPromotionProductsEvent {
    private String size;
    private String content;

    public String getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }
}
