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

/**
 * 提现金额超出提示：显示本月剩余可提现额度和已申请的金额。
 */
public class ExcessPromptDialog {

    private final Context mContext;
    // 真实姓名
    private final String mRealName;
    // 本月剩余可提现额度
    private final String mCashWithdrawn;
    // 已申请提现的金额
    private final String mMoney;
    private Dialog dialog;

    public ExcessPromptDialog(Context context, String realName, String cashWithdrawn, String money) {
        this.mContext = context;
        this.mRealName = realName;
        this.mCashWithdrawn = cashWithdrawn;
        this.mMoney = money;
    }

    public ExcessPromptDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_text_dialog, null);
        TextView id_tv_title_utd = view.findViewById(R.id.id_tv_title_utd);
        TextView id_tv_content_utd = view.findViewById(R.id.id_tv_content_utd);
        TextView id_tv_close_utd = view.findViewById(R.id.id_tv_close_utd);
        id_tv_title_utd.setText("提现金额超出");
        id_tv_content_utd.setText(mRealName + "，您本月剩余可提现额度为￥" + mCashWithdrawn + "，已申请提现￥" + mMoney + "。\n输入的提现金额超过了可提现余额，请修改后再提交。");
        id_tv_close_utd.setOnClickListener(v -> dialog.dismiss());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.85); // 宽度为屏宽0.85
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}
