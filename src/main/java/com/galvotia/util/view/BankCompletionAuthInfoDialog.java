/*
 * Builds an Android dialog that shows an inflated prompt layout and opens RealAuthActivity from
 * the given context when its one clickable text view is tapped. Callers construct it, call
 * builder() to inflate the layout and create the dialog, then chain the setters and call show().
 * Every method except builder() uses the dialog field that builder() assigns, so builder() must
 * run first.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.RealAuthActivity;

public class BankCompletionAuthInfoDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private Display display;
    private TextView id_tv_perfect_bii;

    /**
     * Reads the default display up front so builder() can stretch the inflated view to the full
     * screen width.
     */
    public BankCompletionAuthInfoDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the view and sets its minimum width to the display width. It then creates the
     * dialog and sets the window width to 95% of the window's display width, centred; for example,
     * a 1080 px display gives 1026 px. Returns this so the setters and show() can be chained.
     */
    public BankCompletionAuthInfoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bank_completion_auth_info, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        id_tv_perfect_bii = view.findViewById(R.id.id_tv_perfect_bii);
        id_tv_perfect_bii.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        Display display1 = dialogWindow != null ? dialogWindow.getWindowManager().getDefaultDisplay() : null;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (display1.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        return this;
    }

    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here, so it stays open behind the started activity until
        // dismiss() is called or it is cancelled.
        if (view.getId() == R.id.id_tv_perfect_bii) {
            Intent intent = new Intent(context, RealAuthActivity.class);
            context.startActivity(intent);
        }
    }

    public BankCompletionAuthInfoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BankCompletionAuthInfoDialog setCanceledOnTouchOutside(boolean cancel) {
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
