/*
 * Mutable holder tying a dynamic_id and an int zan_pos to an Android TextView, all set in the
 * constructor and exposed through plain accessors.
 */
package com.galvotia.util.event;

import android.widget.TextView;

public class DynamicZanEvent {
    private String dynamic_id;
    /**
     * A direct reference to a view, so the TextView stays reachable for as long as this event
     * object is held.
     */
    private TextView textView;
    private int zan_pos;

    public DynamicZanEvent(String dynamic_id, TextView textView, int zan_pos) {
        this.dynamic_id = dynamic_id;
        this.textView = textView;
        this.zan_pos = zan_pos;
    }

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public int getZan_pos() {
        return zan_pos;
    }

    public void setZan_pos(int zan_pos) {
        this.zan_pos = zan_pos;
    }
}
