/*
 * Confirmation dialog for skipping the universal form; confirming asks the hosting form screen to
 * skip.
 */
package com.galvotia.util.view;

import android.content.Context;

import com.galvotia.view.find.UniversalFormActivity;

/**
 * 万能表单“跳过”确认：确定后由表单页跳过填写。
 */
public class UfIsSkipDialog extends ConfirmDialog<UfIsSkipDialog> {

    public UfIsSkipDialog(Context context) {
        super(context);
    }

    public UfIsSkipDialog builder() {
        return build("确定跳过填写吗？", "跳过");
    }

    @Override
    protected void onConfirm() {
        // With any context other than UniversalFormActivity, confirming has no effect here.
        if (mContext instanceof UniversalFormActivity) {
            ((UniversalFormActivity) mContext).initGoSkip();
        }
    }
}
