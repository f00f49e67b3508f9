/*
 * Mutable holder for one mTimeId string, set in the constructor and readable or replaceable
 * through accessors.
 */
package com.galvotia.util.event;

public class EventPurchaseEvent {
    private String mTimeId;

    public EventPurchaseEvent(String mTimeId) {
        this.mTimeId = mTimeId;
    }

    public String getmTimeId() {
        return mTimeId;
    }

    public void setmTimeId(String mTimeId) {
        this.mTimeId = mTimeId;
    }
}
