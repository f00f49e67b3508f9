/*
 * Tells the user they did not take part in the named task or did not meet its standard, and offers
 * a single close button. builder() puts mTaskTitle into the hint text and creates the dialog that
 * the setters, show and isShowing depend on.
 */
package com.galvotia.util.view;

import android.app.Activity;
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

public class TaskUnqualifiedDialog implements View.OnClickListener {

    private Context context;
    private Activity mActivity;
    private Dialog dialog;
    private String mTaskTitle;

    public TaskUnqualifiedDialog(Context context, Activity activity, String task_title) {
        this.context = context;
        this.mActivity = activity;
        this.mTaskTitle = task_title;
    }

    public TaskUnqualifiedDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_task_unqualified, null);

        TextView textViewCancel = (TextView) view.findViewById(R.id.id_tv_close_tu);//取消
        TextView id_tv_task_name_hint_tu = (TextView) view.findViewById(R.id.id_tv_task_name_hint_tu);

        // The title sits inside Chinese quotation marks, and a null title prints as "null".
        id_tv_task_name_hint_tu.setText("因您没有参与作业“" + mTaskTitle + "”或在此次作业中未达标");

        textViewCancel.setOnClickListener(this);

        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Unlike the reward dialog, this one also closes on back press and on a touch outside, not
        // only on the close button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 95% of the display width, for example 1026 pixels on a
            // 1080-pixel-wide display.
            lp.width = (int) (d.getWidth() * 0.95); // 宽度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener, so it is the only case that needs
        // handling.
        switch (v.getId()) {
            case R.id.id_tv_close_tu:
                dialog.dismiss();
                break;
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public TaskUnqualifiedDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TaskUnqualifiedDialog setCanceledOnTouchOutside(boolean cancel) {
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
