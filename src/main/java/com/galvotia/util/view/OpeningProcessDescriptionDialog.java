/*
 * Builds a centred dialog that explains a sign-up process and has a copy control. Tapping it puts
 * a fixed multi-line instruction text on the system clipboard and shows a toast through the given
 * Activity. Call builder() before setCancelable, setCanceledOnTouchOutside or show, because it
 * creates the Dialog they use.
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

/**
 * 开通流程说明 Dialog
 *
 */
public class OpeningProcessDescriptionDialog implements View.OnClickListener {

    private Context context;
    private TextView id_tv_replication_process;

    private Dialog dialog;

    private Display display;

    private Activity mActivity;

    public OpeningProcessDescriptionDialog(Context context, Activity mActivity) {
        this.context = context;
        this.mActivity = mActivity;
        WindowManager windowManager = (WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE);
        // The default display is read here so that builder() can stretch the layout to the screen
        // width.
        display = windowManager.getDefaultDisplay();
    }

    public OpeningProcessDescriptionDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.opening_process_description_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        //复制
        id_tv_replication_process = view.findViewById(R.id.id_tv_replication_process);
        // This class is the click listener, so onClick tells controls apart by view id.
        id_tv_replication_process.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With CENTER gravity, zero offsets keep the window exactly in the middle.
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_replication_process:
                // The copied text is a fixed string joined with blank lines between the steps.
                // Nothing from the layout goes into it.
                String text = "第一步：请关注公众号"
                        + "\n\n第二步："
                        + "点击我的，如未绑定手机号请先绑定，在学习区上有文字提示，如已绑定过手机号，则跳过此步骤；"
                        + "\n\n第三步："
                        + "开始学习"
                        + "\n学习路径：我的-学生区-购买的专栏，里面所有的课程均可免费学习了";
                copy(text);
                ToastUtil.showCustomToast(mActivity, "复制成功", mActivity.getResources().getColor(R.color.toast_color_correct));
                break;
            default:
                break;
        }
    }

    /**
     * Catches any exception from the clipboard service and returns false. It returns true after
     * setPrimaryClip.
     */
    private boolean copy(String copyStr) {
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs builder() to have run first, or dialog is still null.
     */
    public OpeningProcessDescriptionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public OpeningProcessDescriptionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }

}
