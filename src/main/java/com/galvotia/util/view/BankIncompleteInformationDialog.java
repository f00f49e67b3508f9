package com.galvotia.util.view;

import android.content.Context;

import com.galvotia.view.personal.NewWithdrawalsActivity;
import com.galvotia.view.personal.WithdrawalEdition2HomeActivity;

/**
 * 开户行信息不全提示：点“去补全”由所在提现页打开补全开户行页面。
 */
public class BankIncompleteInformationDialog extends ConfirmDialog<BankIncompleteInformationDialog> {

    public BankIncompleteInformationDialog(Context context) {
        super(context);
    }

    public BankIncompleteInformationDialog builder() {
        return build("您的银行卡缺少开户行信息\n补全后才能提现", "去补全");
    }

    @Override
    protected void onConfirm() {
        // 补全开户行
        if (mContext instanceof NewWithdrawalsActivity) {
            ((NewWithdrawalsActivity) mContext).initModifyBank();
        }
        if (mContext instanceof WithdrawalEdition2HomeActivity) {
            ((WithdrawalEdition2HomeActivity) mContext).initModifyBank();
        }
    }
}
