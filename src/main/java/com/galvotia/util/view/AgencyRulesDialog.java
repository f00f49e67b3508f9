package com.galvotia.util.view;

import android.app.Activity;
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
 * 代理升级规则说明（居中弹窗，点“知道了”关闭）。
 */
public class AgencyRulesDialog {

    private final Context mContext;
    private Dialog dialog;

    /**
     * @param activity 所在页面（与context相同）
     */
    public AgencyRulesDialog(Context context, Activity activity) {
        this.mContext = context;
    }

    public AgencyRulesDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_text_dialog, null);
        TextView id_tv_title_utd = view.findViewById(R.id.id_tv_title_utd);
        TextView id_tv_content_utd = view.findViewById(R.id.id_tv_content_utd);
        TextView id_tv_close_utd = view.findViewById(R.id.id_tv_close_utd);
        id_tv_title_utd.setText("升级规则");
        id_tv_content_utd.setText("1. 列表中是您当前可以升级的代理等级，每一项写明了升级条件和升级费用。\n2. 满足升级条件后，支付对应费用即可升级为该代理。");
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
