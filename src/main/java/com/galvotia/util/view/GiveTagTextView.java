/*
 * Subclass of LiveTagTextView that adds no behaviour of its own; each constructor only passes its
 * arguments to the matching superclass constructor.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 赠送礼品标题：标题前带“专栏/活动”标签，做法与 LiveTagTextView 相同（setContentAndTag(type, 内容, 标签)）。
 */
public class GiveTagTextView extends LiveTagTextView {

    public GiveTagTextView(Context context) {
        super(context);
    }

    public GiveTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiveTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
