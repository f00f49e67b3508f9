package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;

/**
 * 底部弹出的选项菜单：addSheetItem 依次添加一行文字，点击某行时关闭菜单并回调该行的监听（参数为行号，从1开始），
 * 最下方是“取消”。builder() 必须先于其他方法调用。
 */
public class ActionSheetDialog {

    private final Context mContext;
    private Dialog dialog;
    private LinearLayout id_ll_content_asd;
    // 已添加的行数
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        this.mContext = context;
    }

    public ActionSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.action_sheet_dialog, null);
        id_ll_content_asd = view.findViewById(R.id.id_ll_content_asd);
        TextView id_tv_cancel_asd = view.findViewById(R.id.id_tv_cancel_asd);
        id_tv_cancel_asd.setOnClickListener(v -> dialog.dismiss());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 从底部弹出，宽度为屏宽
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = display.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一行
     *
     * @param strItem  文字
     * @param color    文字颜色
     * @param textSize 文字大小（sp）
     * @param listener 点击回调
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, int textSize, OnSheetItemClickListener listener) {
        mItemCount++;
        final int which = mItemCount;
        float density = mContext.getResources().getDisplayMetrics().density;

        // 行与行之间的分隔线
        if (which > 1) {
            View line = new View(mContext);
            line.setBackgroundColor(Color.parseColor("#EEEEEE"));
            id_ll_content_asd.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
        }

        TextView textView = new TextView(mContext);
        textView.setText(strItem);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(Color.parseColor(color.getName()));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(which);
            }
            dialog.dismiss();
        });
        id_ll_content_asd.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * 行文字颜色
     */
    public enum SheetItemColor {
        Grey("#8F8F8F"), Red("#FD4A2E"), Black("#333333"), Grey1("#999999"), Black1("#000000");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
