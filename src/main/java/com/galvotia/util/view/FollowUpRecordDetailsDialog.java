/*
 * Builds a text dialog through TextDialog.build that shows the full content of one follow-up
 * record under a fixed title.
 */
package com.galvotia.util.view;

import android.content.Context;

/**
 * 跟进记录详情：显示一条跟进记录的完整内容。
 */
public class FollowUpRecordDetailsDialog extends TextDialog<FollowUpRecordDetailsDialog> {

    // 跟进内容
    private final String mContent;

    public FollowUpRecordDetailsDialog(Context context, String content) {
        super(context);
        this.mContent = content;
    }

    public FollowUpRecordDetailsDialog builder() {
        return build("跟进详情", mContent);
    }
}
