/*
 * Confirm dialog telling the anchor that no PPT is uploaded; confirming asks LiveActivity to
 * reload the PPT, and does nothing in any other host.
 */
package com.galvotia.util.view;

import android.content.Context;

import com.galvotia.util.agora.activities.LiveActivity;

/**
 * 未上传PPT提示：上传后点“刷新”由直播间重新载入PPT。
 */
public class LivePptRefreshDialog extends ConfirmDialog<LivePptRefreshDialog> {

    /**
     * @param liveId 直播间id
     */
    public LivePptRefreshDialog(Context context, String liveId) {
        super(context);
    }

    public LivePptRefreshDialog builder() {
        return build("当前直播还没有上传PPT\n请上传后点击刷新", "刷新");
    }

    @Override
    protected void onConfirm() {
        if (mContext instanceof LiveActivity) {
            ((LiveActivity) mContext).initLivePptData();
        }
    }
}
