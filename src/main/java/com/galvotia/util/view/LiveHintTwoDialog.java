/*
 * Shows a centered dialog with a title and message supplied by the caller, plus a close text that
 * dismisses it. The constructor only stores the two strings. builder() fills the views, creates
 * the Dialog and sizes it, so it must run before show(), dismiss() or the setters. It returns this
 * so calls can be chained.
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
public class LiveHintTwoDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;

    private String mTitle;
    private String mHint;

    public LiveHintTwoDialog(Context context, String title, String hint) {
        this.mContext = context;
        this.mTitle = title;
        this.mHint = hint;
    }

    public LiveHintTwoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_hint_two_dialog, null);

        TextView id_tv_title_lht = view.findViewById(R.id.id_tv_title_lht);
        TextView id_tv_hint_lht = view.findViewById(R.id.id_tv_hint_lht);

        TextView id_tv_close_lht = view.findViewById(R.id.id_tv_close_lht);

        id_tv_close_lht.setOnClickListener(this);

        // The stored strings are applied only here, so the text is fixed once builder() has run.
        id_tv_title_lht.setText(mTitle);
        id_tv_hint_lht.setText(mHint);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        // No setCancelable call is made, so the Dialog keeps its default and the back key cancels
        // it until setCancelable(false) is called.
        dialog.setContentView(view);

        // 获取Dialog的Window
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 获取窗口管理器
            WindowManager windowManager = dialogWindow.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // 获取窗口参数
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

            // Width is 95% of the display width, truncated. For example, 720 px gives 684 px.
            layoutParams.width = (int) (display.getWidth() * 0.95);
            layoutParams.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(layoutParams);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_close_lht:
                dialog.dismiss();
                break;
        }
    }

    /**
     * These setters need builder() to have run, because they use its Dialog.
     */
    public LiveHintTwoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveHintTwoDialog setCanceledOnTouchOutside(boolean cancel) {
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
