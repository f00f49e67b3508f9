/*
 * Shows a centered dialog with a title and hint text from the caller, plus a close control that
 * dismisses it. The constructor only stores the context and the two strings. builder inflates the
 * layout, fills in the texts and creates the dialog, so it has to run before setCancelable,
 * setCanceledOnTouchOutside, show, dismiss or isShowing, which all act on the dialog it creates.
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

public class WalletHintDialog implements View.OnClickListener {

    private String mTitle,mHint;
    private Context mContext;
    private Dialog dialog;

    public WalletHintDialog(Context context, String title, String hint) {
        this.mContext = context;
        this.mTitle = title;
        this.mHint = hint;
    }

    public WalletHintDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.wallet_hint_dialog, null);
        TextView id_tv_title_wh = (TextView)view.findViewById(R.id.id_tv_title_wh);
        TextView id_tv_hint_wh = (TextView)view.findViewById(R.id.id_tv_hint_wh);
        TextView id_tv_close_wh = (TextView)view.findViewById(R.id.id_tv_close_wh);
        // The close text reports its clicks to this object's onClick, which dismisses the dialog.
        id_tv_close_wh.setOnClickListener(this);
        id_tv_title_wh.setText(mTitle);
        id_tv_hint_wh.setText(mHint);
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 95 percent of the default display width, truncated to int; a 1080 px wide
            // screen gives 1026 px.
            lp.width = (int) (d.getWidth() * 0.95); // 宽度为屏宽0.95
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the close text is registered, so any other id falls through with no effect.
        if (i == R.id.id_tv_close_wh) {
            dialog.dismiss();
        }
    }

    public WalletHintDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WalletHintDialog setCanceledOnTouchOutside(boolean cancel) {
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
