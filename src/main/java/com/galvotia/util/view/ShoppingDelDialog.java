/*
 * Shows a centered two-button confirm dialog with an optional name line, a title, and button
 * labels and text colors supplied by the caller. The first button only closes it. The second
 * closes it and then calls back into the host activity, chosen by the runtime type of mContext.
 * For the two order screens and the confirm-order screen, the second button's label also picks the
 * action. builder() must run before show, dismiss or the setters, since they all use the Dialog it
 * creates.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.ShoppingCartActivity;
import com.galvotia.view.find.ShoppingConfirmOrderActivity;
import com.galvotia.view.find.ShoppingOrderActivity;
import com.galvotia.view.find.ShoppingOrderDetailsActivity;
import com.galvotia.view.personal.ShoppingAddressDetailsActivity;

public class ShoppingDelDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private String mName;
    private String mTitle;
    private String mBtn_text1;
    private String mBtn_text2;
    /**
     * Both back values are passed straight to setTextColor, so they must be packed color ints, not
     * color resource ids.
     */
    private int mBtn_back1;
    private int mBtn_back2;

    /**
     * Kept as a field because onClick reads its label to decide which order action to run.
     */
    private TextView id_tv_text_scd2;

    public ShoppingDelDialog(Context context, String name, String title, String btn_text1, String btn_text2, int btn_back1, int btn_back2) {
        this.mContext = context;
        this.mName = name;
        this.mTitle = title;
        this.mBtn_text1 = btn_text1;
        this.mBtn_text2 = btn_text2;
        this.mBtn_back1 = btn_back1;
        this.mBtn_back2 = btn_back2;
    }

    public ShoppingDelDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.utils_del_dialog, null);

        TextView id_tv_name_scd = view.findViewById(R.id.id_tv_name_scd);
        TextView id_tv_title_scd = view.findViewById(R.id.id_tv_title_scd);
        TextView id_tv_text_scd1 = view.findViewById(R.id.id_tv_text_scd1);
        id_tv_text_scd2 = view.findViewById(R.id.id_tv_text_scd2);

        id_tv_text_scd1.setOnClickListener(this);
        id_tv_text_scd2.setOnClickListener(this);

        // The name line collapses with GONE when empty; the title is set without a check, so null
        // shows as empty text.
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

        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // 点击外部不可关闭
        dialog.setCancelable(false);
        // 定义Dialog布局和参数
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 95% of the display width, truncated to int; e.g. a 1080 px wide display gives (int)
            // 1026.0 = 1026 px.
            lp.width = (int) (display.getWidth() * 0.95); // 宽度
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
                // 确认
                dialog.dismiss();
                // These are separate ifs, not else-if; the cart and address screens act on any
                // confirm tap regardless of the label.
                if (mContext instanceof ShoppingCartActivity) {
                    ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) mContext;
                    // 删除购物车商品
                    shoppingCartActivity.delAllShopping();
                }
                if (mContext instanceof ShoppingAddressDetailsActivity) {
                    ShoppingAddressDetailsActivity shoppingAddressDetailsActivity = (ShoppingAddressDetailsActivity) mContext;
                    // 删除地址
                    shoppingAddressDetailsActivity.postDelAddress();
                }
                if (mContext instanceof ShoppingOrderDetailsActivity) {
                    ShoppingOrderDetailsActivity shoppingOrderDetailsActivity = (ShoppingOrderDetailsActivity) mContext;
                    // The label comes from the view, which builder() filled from mBtn_text2; e.g.
                    // btn_text2 "删除" calls initOrderDel, "确认" calls initOrderReceiving, and any
                    // other label only closes the dialog.
                    String order_status_text = id_tv_text_scd2.getText().toString();
                    // 确认收货
                    if (order_status_text.equals("确认")) {
                        shoppingOrderDetailsActivity.initOrderReceiving();
                    }
                    // 订单删除
                    if (order_status_text.equals("删除")) {
                        shoppingOrderDetailsActivity.initOrderDel();
                    }
                }
                if (mContext instanceof ShoppingOrderActivity) {
                    ShoppingOrderActivity shoppingOrderActivity = (ShoppingOrderActivity) mContext;
                    String order_status_text = id_tv_text_scd2.getText().toString();
                    // 确认收货
                    if (order_status_text.equals("确认")) {
                        shoppingOrderActivity.initOrderReceiving();
                    }
                    // 删除订单
                    if (order_status_text.equals("删除")) {
                        shoppingOrderActivity.initOrderDel();
                    }
                }
                if (mContext instanceof ShoppingConfirmOrderActivity) {
                    ShoppingConfirmOrderActivity shoppingConfirmOrderActivity = (ShoppingConfirmOrderActivity) mContext;
                    String order_status_text = id_tv_text_scd2.getText().toString();
                    // Only the exact label "确认购买" submits the order; any other label on this
                    // screen just closes the dialog.
                    if (order_status_text.equals("确认购买")) {
                        shoppingConfirmOrderActivity.initSubmitOrder();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Overrides the false set in builder(); it needs builder() to have run so dialog is not null.
     */
    public ShoppingDelDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShoppingDelDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports the Dialog built by builder(), so it too requires builder() first.
     */
    public boolean isShowing(){
        return dialog.isShowing();
    }
}
