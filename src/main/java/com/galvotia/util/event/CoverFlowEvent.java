/*
 * Carries a plain int index with no range check, so a negative or out-of-range position passes
 * through unchanged.
 */
package com.galvotia.util.event;

/**
 * Carries the position of the agent config selected in the cover flow.
 */
public class CoverFlowEvent {
    private int pos;

    public CoverFlowEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
