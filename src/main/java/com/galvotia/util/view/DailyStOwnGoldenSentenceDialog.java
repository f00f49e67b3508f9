package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;

/**
 * @Desc 自己的金句 Dialog：输入一句话，确定后写到日签海报上
 */
public class DailyStOwnGoldenSentenceDialog implements View.OnClickListener {

    private final Activity mContext;
    private Dialog dialog;
    private EditText id_et_content_ogs;

    public DailyStOwnGoldenSentenceDialog(Activity context) {
        this.mContext = context;
    }

    public DailyStOwnGoldenSentenceDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.daily_st_own_golden_sentence_dialog, null);
        ImageView id_iv_close_ogs = view.findViewById(R.id.id_iv_close_ogs);
        id_et_content_ogs = view.findViewById(R.id.id_et_content_ogs);
        TextView id_tv_confirm_ogs = view.findViewById(R.id.id_tv_confirm_ogs);
        id_iv_close_ogs.setOnClickListener(this);
        id_tv_confirm_ogs.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_iv_close_ogs) { // 关闭弹窗
            dialog.dismiss();
        } else if (id == R.id.id_tv_confirm_ogs) { // 确定
            String content = id_et_content_ogs.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showCustomToast(mContext, "请输入金句", mContext.getResources().getColor(R.color.toast_color_error));
                return;
            }
            if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                ((DailyHeartLanguageStyleTwoActivity) mContext).setGoldenSentenceText(content);
            }
            dialog.dismiss();
        }
    }

    public DailyStOwnGoldenSentenceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DailyStOwnGoldenSentenceDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
