package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 约见话题标题：标题前带约见标签图片，做法与 TopicAppointTextView 相同（setContentAndTag）。
 */
public class AppointmentTextView extends TopicAppointTextView {

    public AppointmentTextView(Context context) {
        super(context);
    }

    public AppointmentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppointmentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
