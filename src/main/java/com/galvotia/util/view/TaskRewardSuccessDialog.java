/*
 * Shows a customer-service contact built from mWechatNumber. Tapping the contact copies the number
 * to the clipboard, and a close button dismisses the dialog. builder() creates the dialog, so it
 * must run before the setters, show or isShowing.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;

import java.util.Objects;

public class TaskRewardSuccessDialog implements View.OnClickListener {

    private Context context;
    private Activity mActivity;
    private Dialog dialog;
    private String mWechatNumber;

    public TaskRewardSuccessDialog(Context context, Activity activity, String wechatNumber) {
        this.context = context;
        this.mActivity = activity;
        this.mWechatNumber = wechatNumber;
    }

    public TaskRewardSuccessDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.task_reward_success_dialog, null);

        TextView textViewYes = (TextView) view.findViewById(R.id.id_tv_customer_service_trs);//客服微信
        TextView textViewCancel = (TextView) view.findViewById(R.id.id_tv_close_trs);//取消

        textViewYes.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);

        // String concatenation turns a null mWechatNumber into the text "null".
        textViewYes.setText("客服微信：" + mWechatNumber);

        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Back press and outside touches do not close the dialog, so the close button is the only
        // way out unless a caller re-enables them with the setters.
        dialog.setCancelable(false);
        final Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 95% of the display width, for example 684 pixels on a
            // 720-pixel-wide display.
            lp.width = (int) (d.getWidth() * 0.95); // 宽度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_customer_service_trs:
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // requireNonNull throws NullPointerException if the clipboard service is
                // unavailable. The clip has no label and holds only the number.
                Objects.requireNonNull(cm).setPrimaryClip(ClipData.newPlainText(null, mWechatNumber));
                // The dialog stays open after copying, so the user can copy again or close it.
                ToastUtil.showCustomToast(mActivity, "已复制微信号", context.getResources().getColor(R.color.toast_color_correct));
                break;
            case R.id.id_tv_close_trs:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }


    @SuppressWarnings("UnusedReturnValue")
    public TaskRewardSuccessDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TaskRewardSuccessDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
