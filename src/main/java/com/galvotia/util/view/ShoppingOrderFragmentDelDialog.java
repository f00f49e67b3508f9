/*
 * Builds a centered two-button confirmation dialog for a Fragment, with an optional name line and
 * a title; each button's text and text colour come from the constructor. builder() creates the
 * Dialog, so it must run before show() and the other dialog methods, while the fragment is
 * attached to an activity. The first button only dismisses. The second dismisses, then calls back
 * into the fragment: delAllShopping() on a ShoppingCartFragment, or initOrderReceiving() /
 * initOrderDel() on a ShoppingOrderFragment, chosen by the second button's text.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvotia.R;
import com.galvotia.view.find.ShoppingCartFragment;
import com.galvotia.view.find.ShoppingOrderFragment;

import java.util.Objects;

public class ShoppingOrderFragmentDelDialog implements View.OnClickListener {

    private Fragment mFragment;
    private Dialog dialog;
    private TextView id_tv_text_scd2;

    // 中间文本设置
    private String mName, mTitle, mBtn_text1, mBtn_text2;
    /**
     * Both are passed to setTextColor(), so they are used as colour values, not resource ids.
     */
    private int mBtn_back1, mBtn_back2;

    public ShoppingOrderFragmentDelDialog(Fragment fragment, String name, String title,
                                          String btn_text1, String btn_text2,
                                          int btn_back1, int btn_back2) {
        this.mFragment = fragment;
        this.mName = name;
        this.mTitle = title;
        this.mBtn_text1 = btn_text1;
        this.mBtn_text2 = btn_text2;
        this.mBtn_back1 = btn_back1;
        this.mBtn_back2 = btn_back2;
    }

    public ShoppingOrderFragmentDelDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.utils_del_dialog, null);

        // 获取布局中的控件
        TextView id_tv_name_scd = (TextView) view.findViewById(R.id.id_tv_name_scd);
        TextView id_tv_title_scd = (TextView) view.findViewById(R.id.id_tv_title_scd);
        TextView id_tv_text_scd1 = (TextView) view.findViewById(R.id.id_tv_text_scd1);
        // Kept as a field because onClick() reads this button's text to choose the order action.
        id_tv_text_scd2 = (TextView) view.findViewById(R.id.id_tv_text_scd2);

        // 绑定点击事件
        id_tv_text_scd1.setOnClickListener(this);
        id_tv_text_scd2.setOnClickListener(this);

        // 中间文本
        if (TextUtils.isEmpty(mName)) {
            id_tv_name_scd.setVisibility(View.GONE);
        } else {
            id_tv_name_scd.setVisibility(View.VISIBLE);
            id_tv_name_scd.setText(mName);
        }
        id_tv_title_scd.setText(mTitle);

        id_tv_text_scd1.setText(mBtn_text1);
        id_tv_text_scd1.setTextColor(mBtn_back1);

        id_tv_text_scd2.setText(mBtn_text2);
        id_tv_text_scd2.setTextColor(mBtn_back2);

        // 定义Dialog布局和参数
        dialog = new Dialog(Objects.requireNonNull(mFragment.getActivity()), R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Takes the full display width with CENTER gravity, so the dialog is centered
            // vertically and spans the screen horizontally.
            lp.width = display.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_text_scd1:
                // 取消
                dialog.dismiss();
                break;
            case R.id.id_tv_text_scd2:
                // 确定
                dialog.dismiss();
                // 删除购物车所有数据
                if (mFragment instanceof ShoppingCartFragment) {
                    ((ShoppingCartFragment) mFragment).delAllShopping();
                }
                // 确认收货/删除订单
                if (mFragment instanceof ShoppingOrderFragment) {
                    // The action follows the second button's label, which is mBtn_text2: "确认"
                    // calls initOrderReceiving(), "删除" calls initOrderDel(), and any other text
                    // does nothing for an order fragment.
                    String text = id_tv_text_scd2.getText().toString();
                    if (text.equals("确认")) {
                        ((ShoppingOrderFragment) mFragment).initOrderReceiving();
                    }
                    if (text.equals("删除")) {
                        ((ShoppingOrderFragment) mFragment).initOrderDel();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 以下为dialog所需方法
     */

    public ShoppingOrderFragmentDelDialog setCancelable(boolean flag) {
        // These methods rely on builder() having created the dialog; before that they throw
        // NullPointerException.
        dialog.setCancelable(flag);
        return this;
    }

    public ShoppingOrderFragmentDelDialog setCanceledOnTouchOutside(boolean cancel) {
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
