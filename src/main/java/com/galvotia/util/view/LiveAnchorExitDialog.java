/*
 * Builds a confirmation dialog through ConfirmDialog.build that asks the anchor to confirm ending
 * the live broadcast.
 */
package com.galvotia.util.view;

import android.content.Context;

import com.galvotia.util.agora.activities.LiveActivity;

/**
 * 主播结束直播确认：确定后由直播间结束直播。
 */
public class LiveAnchorExitDialog extends ConfirmDialog<LiveAnchorExitDialog> {

    public LiveAnchorExitDialog(Context context) {
        super(context);
    }

    public LiveAnchorExitDialog builder() {
        return build("确定要结束直播吗？", "结束直播");
    }

    @Override
    protected void onConfirm() {
        // Confirming ends the broadcast only when the host is LiveActivity; from any other screen
        // it does nothing here.
        if (mContext instanceof LiveActivity) {
            ((LiveActivity) mContext).initLiveExit();
        }
    }
}
