/*
 * Builds a text dialog through TextDialog.build that tells the named user their remaining
 * withdrawal allowance for the month and the amount already applied for.
 */
package com.galvotia.util.view;

import android.content.Context;

/**
 * 提现金额超出提示：显示本月剩余可提现额度和已申请的金额。
 */
public class ExcessPromptDialog extends TextDialog<ExcessPromptDialog> {

    // 真实姓名
    private final String mRealName;
    // 本月剩余可提现额度
    private final String mCashWithdrawn;
    // 已申请提现的金额
    private final String mMoney;

    public ExcessPromptDialog(Context context, String realName, String cashWithdrawn, String money) {
        super(context);
        this.mRealName = realName;
        this.mCashWithdrawn = cashWithdrawn;
        this.mMoney = money;
    }

    /**
     * Only formats the three stored strings into the message; the amounts are shown exactly as
     * given, each with a ￥ prefix.
     */
    public ExcessPromptDialog builder() {
        return build("提现金额超出", mRealName + "，您本月剩余可提现额度为￥" + mCashWithdrawn + "，已申请提现￥" + mMoney + "。\n输入的提现金额超过了可提现余额，请修改后再提交。");
    }
}
