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
import com.galvotia.view.personal.HelpConfirmationListActivity;

/**
 * 删除求助用户确认：确定后由求助确认列表页删除该用户。
 */
public class HelpConfirmationListDelDialog {

    private final Context mContext;
    // 求助用户id
    private final String mUid;
    private Dialog dialog;

    public HelpConfirmationListDelDialog(Context context, String uid) {
        this.mContext = context;
        this.mUid = uid;
    }

    public HelpConfirmationListDelDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_confirm_dialog, null);
        TextView id_tv_hint_ucd = view.findViewById(R.id.id_tv_hint_ucd);
        TextView id_tv_cancel_ucd = view.findViewById(R.id.id_tv_cancel_ucd);
        TextView id_tv_confirm_ucd = view.findViewById(R.id.id_tv_confirm_ucd);
        id_tv_hint_ucd.setText("确定删除该用户吗？");
        id_tv_confirm_ucd.setText("删除");
        id_tv_cancel_ucd.setOnClickListener(v -> dialog.dismiss());
        id_tv_confirm_ucd.setOnClickListener(v -> {
            dialog.dismiss();
            if (mContext instanceof HelpConfirmationListActivity) {
                ((HelpConfirmationListActivity) mContext).initDelUser(mUid);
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

    public HelpConfirmationListDelDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HelpConfirmationListDelDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
