package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 音视频标题：标题前带“试看/试听”标签，做法与 LiveTagTextView 相同（setContentAndTag(type, 内容, 标签)）。
 */
public class AudioVideoTextView extends LiveTagTextView {

    public AudioVideoTextView(Context context) {
        super(context);
    }

    public AudioVideoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioVideoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
