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
 * 求助成交奖励比例说明：显示系统默认的奖励比例。
 */
public class ExplanationBonusProportionDialog {

    private final Context mContext;
    // 默认奖励比例（%）
    private final int mRewardRatio;
    private Dialog dialog;

    public ExplanationBonusProportionDialog(Context context, int rewardRatio) {
        this.mContext = context;
        this.mRewardRatio = rewardRatio;
    }

    public ExplanationBonusProportionDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_text_dialog, null);
        TextView id_tv_title_utd = view.findViewById(R.id.id_tv_title_utd);
        TextView id_tv_content_utd = view.findViewById(R.id.id_tv_content_utd);
        TextView id_tv_close_utd = view.findViewById(R.id.id_tv_close_utd);
        id_tv_title_utd.setText("奖励比例说明");
        id_tv_content_utd.setText("系统默认奖励比例为：您的收益x" + mRewardRatio + "%（可根据实际情况单独调整单人比例）");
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

    public ExplanationBonusProportionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ExplanationBonusProportionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
