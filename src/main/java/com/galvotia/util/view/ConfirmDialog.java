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
 * 居中的确认弹框(utils_confirm_dialog)：一句提示、取消和确定；点确定后由子类交给所在页面。
 */
public abstract class ConfirmDialog<T extends ConfirmDialog<T>> {

    protected final Context mContext;
    private Dialog dialog;

    protected ConfirmDialog(Context context) {
        this.mContext = context;
    }

    /** 点确定后所在页面要做的事 */
    protected abstract void onConfirm();

    /** 用提示语和确定按钮的文字建好弹框 */
    protected T build(String hint, String confirm) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_confirm_dialog, null);
        TextView id_tv_hint_ucd = view.findViewById(R.id.id_tv_hint_ucd);
        TextView id_tv_cancel_ucd = view.findViewById(R.id.id_tv_cancel_ucd);
        TextView id_tv_confirm_ucd = view.findViewById(R.id.id_tv_confirm_ucd);
        id_tv_hint_ucd.setText(hint);
        id_tv_confirm_ucd.setText(confirm);
        id_tv_cancel_ucd.setOnClickListener(v -> dialog.dismiss());
        id_tv_confirm_ucd.setOnClickListener(v -> {
            dialog.dismiss();
            onConfirm();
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
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return self();
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return self();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
