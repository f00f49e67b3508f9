/*
 * Mutable holder for a dynamic_id string and an int position, with the same shape as
 * DelDynamicEvent, set by the constructor and exposed through plain accessors.
 */
package com.galvotia.util.event;

public class SetTopDynamicEvent {
    private String dynamic_id;
    private int pos;

    public SetTopDynamicEvent(String dynamic_id, int pos) {
        this.dynamic_id = dynamic_id;
        this.pos = pos;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
