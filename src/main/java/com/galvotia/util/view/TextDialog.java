/*
 * Builds a centred dialog from a layout with a title, text and a close button, sized to 85% of the
 * screen width. build creates the dialog, and the chained setters and show then act on that
 * dialog. T is the subclass itself, so each setter returns the subclass type and calls can be
 * chained.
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
 * 居中的说明弹框(utils_text_dialog)：标题、说明文字和关闭按钮。
 */
public abstract class TextDialog<T extends TextDialog<T>> {

    protected final Context mContext;
    /**
     * Only build creates this, so build has to run before setCancelable, setCanceledOnTouchOutside
     * or show.
     */
    private Dialog dialog;

    protected TextDialog(Context context) {
        this.mContext = context;
    }

    /** 用标题和说明文字建好弹框 */
    protected T build(String title, String content) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_text_dialog, null);
        TextView id_tv_title_utd = view.findViewById(R.id.id_tv_title_utd);
        TextView id_tv_content_utd = view.findViewById(R.id.id_tv_content_utd);
        TextView id_tv_close_utd = view.findViewById(R.id.id_tv_close_utd);
        id_tv_title_utd.setText(title);
        id_tv_content_utd.setText(content);
        // The listener reads the field when tapped, so it closes whichever dialog this object
        // built last.
        id_tv_close_utd.setOnClickListener(v -> dialog.dismiss());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080 px wide display gives a 918 px wide dialog.
            lp.width = (int) (d.getWidth() * 0.85); // 宽度为屏宽0.85
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast holds as long as each subclass passes itself as T.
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

    public void show() {
        dialog.show();
    }
}
