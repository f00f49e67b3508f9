package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.NewWithdrawalsActivity;
import com.galvotia.view.personal.WithdrawalEdition2HomeActivity;

/**
 * 开户行信息不全提示：点“去补全”由所在提现页打开补全开户行页面。
 */
public class BankIncompleteInformationDialog {

    private final Context mContext;
    private Dialog dialog;

    public BankIncompleteInformationDialog(Context context) {
        this.mContext = context;
    }

    public BankIncompleteInformationDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_confirm_dialog, null);
        TextView id_tv_hint_ucd = view.findViewById(R.id.id_tv_hint_ucd);
        TextView id_tv_cancel_ucd = view.findViewById(R.id.id_tv_cancel_ucd);
        TextView id_tv_confirm_ucd = view.findViewById(R.id.id_tv_confirm_ucd);
        id_tv_hint_ucd.setText("您的银行卡缺少开户行信息\n补全后才能提现");
        id_tv_confirm_ucd.setText("去补全");
        id_tv_cancel_ucd.setOnClickListener(v -> dialog.dismiss());
        id_tv_confirm_ucd.setOnClickListener(v -> {
            dialog.dismiss();
            // 补全开户行
            if (mContext instanceof NewWithdrawalsActivity) {
                ((NewWithdrawalsActivity) mContext).initModifyBank();
            }
            if (mContext instanceof WithdrawalEdition2HomeActivity) {
                ((WithdrawalEdition2HomeActivity) mContext).initModifyBank();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.8); // 宽度为屏宽0.8
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    public BankIncompleteInformationDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
