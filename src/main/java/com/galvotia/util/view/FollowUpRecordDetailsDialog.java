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
 * 跟进记录详情：显示一条跟进记录的完整内容。
 */
public class FollowUpRecordDetailsDialog {

    private final Context mContext;
    // 跟进内容
    private final String mContent;
    private Dialog dialog;

    public FollowUpRecordDetailsDialog(Context context, String content) {
        this.mContext = context;
        this.mContent = content;
    }

    public FollowUpRecordDetailsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_text_dialog, null);
        TextView id_tv_title_utd = view.findViewById(R.id.id_tv_title_utd);
        TextView id_tv_content_utd = view.findViewById(R.id.id_tv_content_utd);
        TextView id_tv_close_utd = view.findViewById(R.id.id_tv_close_utd);
        id_tv_title_utd.setText("跟进详情");
        id_tv_content_utd.setText(mContent);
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
