/*
 * Builds a confirmation dialog through ConfirmDialog.build for removing one user from the help
 * confirmation list, with a prompt and the text 删除.
 */
package com.galvotia.util.view;

import android.content.Context;

import com.galvotia.view.personal.HelpConfirmationListActivity;

/**
 * 删除求助用户确认：确定后由求助确认列表页删除该用户。
 */
public class HelpConfirmationListDelDialog extends ConfirmDialog<HelpConfirmationListDelDialog> {

    private final String mUid;

    public HelpConfirmationListDelDialog(Context context, String uid) {
        super(context);
        this.mUid = uid;
    }

    public HelpConfirmationListDelDialog builder() {
        return build("确定删除该用户吗？", "删除");
    }

    @Override
    protected void onConfirm() {
        // Acts only when the host is HelpConfirmationListActivity, passing it the stored uid; from
        // any other screen, confirming does nothing here.
        if (mContext instanceof HelpConfirmationListActivity) {
            ((HelpConfirmationListActivity) mContext).initDelUser(mUid);
        }
    }
}
