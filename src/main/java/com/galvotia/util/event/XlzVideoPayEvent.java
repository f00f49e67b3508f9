package com.galvotia.util.event;

/**
 * Tells the video details screen that the video was paid for.
 */
public class XlzVideoPayEvent {
}
