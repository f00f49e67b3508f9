/*
 * Shows a centered notice that the other party did not answer the mic-link request. It is not
 * cancelable by default and closes through its close text. builder() creates the Dialog that
 * show(), dismiss() and the setters act on, so it must be called first. It returns this so calls
 * can be chained.
 */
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
 * 直播课程提示
 */
public class LiveHintDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;

    public LiveHintDialog(Context context) {
        this.mContext = context;
    }

    public LiveHintDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_hint_dialog, null);

        TextView id_tv_close_lh = view.findViewById(R.id.id_tv_close_lh);
        TextView id_tv_hint_lh = view.findViewById(R.id.id_tv_hint_lh);

        id_tv_close_lh.setOnClickListener(this);

        // The message is fixed here; the caller cannot supply it.
        id_tv_hint_lh.setText("对方未能接听您的连麦\n请提醒对方接听");

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // The back key does not close the dialog unless a caller passes true to setCancelable.
        dialog.setCancelable(false);

        // 获取Dialog的Window
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 获取窗口管理器
            WindowManager windowManager = dialogWindow.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // 获取窗口参数
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

            // Width is 95% of the display width, truncated. For example, 1080 px gives 1026 px.
            layoutParams.width = (int) (display.getWidth() * 0.95);
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_close_lh:
                dialog.dismiss();
                break;
        }
    }

    /**
     * These setters need builder() to have run, because they use its Dialog.
     */
    public LiveHintDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveHintDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
