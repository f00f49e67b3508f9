/*
 * Tells the user that check-in is not open yet by showing the morning and evening check-in times
 * passed in by the caller, in a full-width, centred dialog. builder() must run first, because it
 * creates the Dialog that show, dismiss and isShowing use. Tapping outside does not close the
 * dialog, but the back key does. Any dismissal also sends the DailyHeartLanguageStyleTwoActivity
 * host back.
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
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;

/**
 * @Desc 不到打卡时间 Dialog
 */
public class DailyHeartLanguageNotTimeDialog {

    private Dialog dialog;
    private Context mContext;
    private String mMornTime, mNightTime;

    public DailyHeartLanguageNotTimeDialog(Context context, String morn_time, String night_time) {
        mContext = context;
        mMornTime = morn_time;
        mNightTime = night_time;
    }

    public DailyHeartLanguageNotTimeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.daily_heart_language_not_time_dialog, null);

        // 布局初始化
        TextView id_tv_morn_time_daily_nt = view.findViewById(R.id.id_tv_morn_time_daily_nt);
        TextView id_tv_night_time_daily_nt = view.findViewById(R.id.id_tv_night_time_daily_nt);

        // 展示时间
        id_tv_morn_time_daily_nt.setText("早安打卡时间：" + mMornTime);
        // The time strings are appended to fixed labels as given, with no formatting.
        id_tv_night_time_daily_nt.setText("晚安打卡时间：" + mNightTime);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key cancels, which triggers the dismiss listener below.
        dialog.setCanceledOnTouchOutside(false);
        // 设置Dialog消失监听
        dialog.setOnDismissListener(dialog -> {
            // Every dismissal, whether by back key or by a call to dismiss(), also calls the
            // host's onBackPressed, so closing this notice leaves the host screen.
            if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                ((DailyHeartLanguageStyleTwoActivity)mContext).onBackPressed();
            }
        });

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog居中显示
        if (dialogWindow != null) {
            // 获取屏幕尺寸
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            // 获取对话框当前的参数信息
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度设置为屏幕宽度
            lp.width = d.getWidth();
            // Centres the full-width window; everything else comes from CenterDialogStyle2.
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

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
