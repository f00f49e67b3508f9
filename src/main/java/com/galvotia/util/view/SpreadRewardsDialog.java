/*
 * Shows a promotion stage and its reward in a centered dialog that takes 95% of the display width.
 * Both strings are set as passed. Back presses do not close it by default, so the close text is
 * the way out. builder() creates the dialog and must come before the wrapper methods.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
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

/**
 * @Description: 我的--推广奖励--弹窗
 */
public class SpreadRewardsDialog implements View.OnClickListener{

    private Context context;
    private Activity mActivity;
    private Dialog dialog;

    private String mStage;
    private String mReward;

    /**
     * context is used to inflate the layout and create the dialog.
     */
    public SpreadRewardsDialog(Context context, Activity activity, String stage, String reward) {
        this.context = context;
        this.mActivity = activity;
        this.mStage = stage;
        this.mReward = reward;
    }

    @SuppressLint("ClickableViewAccessibility")
    public SpreadRewardsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spread_rewards, null);

        TextView id_tv_stage_sr = view.findViewById(R.id.id_tv_stage_sr);
        TextView id_tv_reward_sr = view.findViewById(R.id.id_tv_reward_sr);

        TextView id_tv_close_sr = view.findViewById(R.id.id_tv_close_sr);

        id_tv_close_sr.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Stage and reward are shown as given, so the caller formats them.
        id_tv_stage_sr.setText(mStage);
        id_tv_reward_sr.setText(mReward);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // Truncated to an int: a 720 px display gives 684 px.
            p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕
            p.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(p);// 设置生效
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the close text is wired to this listener; any other id falls through to default.
        switch (v.getId()) {
            case R.id.id_tv_close_sr://关闭
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    //以下为调取者的方法
    public SpreadRewardsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SpreadRewardsDialog setCanceledOnTouchOutside(boolean cancel) {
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
