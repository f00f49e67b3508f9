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
 * 保存微信二维码的教程说明。
 */
public class SaveQRCodeDialog {

    private final Context mContext;
    private Dialog dialog;

    public SaveQRCodeDialog(Context context) {
        this.mContext = context;
    }

    public SaveQRCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_text_dialog, null);
        TextView id_tv_title_utd = view.findViewById(R.id.id_tv_title_utd);
        TextView id_tv_content_utd = view.findViewById(R.id.id_tv_content_utd);
        TextView id_tv_close_utd = view.findViewById(R.id.id_tv_close_utd);
        id_tv_title_utd.setText("如何保存微信二维码");
        id_tv_content_utd.setText("1. 打开微信，点击“我”，再点击头像进入个人信息。\n2. 点击“我的二维码”，再点击右上角“…”，选择“保存图片”。\n3. 回到本页，点击上传二维码，从相册选择刚保存的图片。");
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
