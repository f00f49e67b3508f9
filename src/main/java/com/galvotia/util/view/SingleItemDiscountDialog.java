/*
 * Shows a dialog that lays out an order's total price, its discount lines, the discount total and
 * the amount paid, all read from a JSON string. The constructor only stores the context, type and
 * JSON; builder() inflates the views, fills them, and creates the Dialog, so it must run before
 * show(), dismiss(), isShowing() or the two setters, which all use the dialog field. Type 0 reads
 * the three amounts from a nested "money" object and type 1 reads them from the top level; both
 * then add one row per entry of the "favour" array. The "got it" button closes the dialog through
 * onClick.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单项优惠明细对话框
 */
public class SingleItemDiscountDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;

    // 总价、优惠列表、优惠合计、实付金额
    private TextView id_tv_all_price_sid;
    private LinearLayout id_ll_favour_list_sid;
    private TextView id_tv_all_favour_sid;
    private TextView id_tv_pay_price_sid;

    private String mJson;
    private int mType;

    /**
     * Nothing is inflated or parsed here; type and json wait until builder() runs.
     */
    public SingleItemDiscountDialog(Context context, int type, String json) {
        this.mContext = context;
        this.mType = type;
        this.mJson = json;
    }

    /**
     * Fills the views before the Dialog exists, so the content is complete when setContentView
     * attaches it; a type other than 0 or 1 leaves the text views as the layout defines them.
     */
    public SingleItemDiscountDialog builder() {
        // Get the layout inflater
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_discount_dialog, null);
        // 控件
        id_tv_all_price_sid = (TextView) view.findViewById(R.id.id_tv_all_price_sid);
        id_ll_favour_list_sid = (LinearLayout) view.findViewById(R.id.id_ll_favour_list_sid);
        id_tv_all_favour_sid = (TextView) view.findViewById(R.id.id_tv_all_favour_sid);
        id_tv_pay_price_sid = (TextView) view.findViewById(R.id.id_tv_pay_price_sid);
        TextView id_tv_i_got_it_sid = (TextView) view.findViewById(R.id.id_tv_i_got_it_sid);
        id_tv_i_got_it_sid.setOnClickListener(this);

        LogUtils.e("DEVTAG", "mJson--" + mJson);
        // mType 0: 金额在 "money" 对象中；mType 1: 金额在顶层
        if (mType == 0) {
            setData0();
        }
        if (mType == 1) {
            setData1();
        }
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // The back key does not close the dialog by default; callers can change this with
        // setCancelable after builder().
        dialog.setCancelable(false);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Stretches the dialog window to the full display width in pixels.
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    /**
     * If "money" is missing, nothing is filled, not even the discount list, because the list is
     * built inside the same check. Example:
     * {"money":{"all_price":"100","all_favour":"20","pay_price":"80"},"favour":[{"name":"A","price":"20"}]}
     * shows "￥100", "-￥20", "￥80" and one row "A" with "-￥20".
     */
    private void setData0() {
        try {
            JSONObject data = new JSONObject(mJson);
            JSONObject json_money = data.optJSONObject("money");
            if (json_money != null) {
                // Any missing amount key throws JSONException, which skips every later step; text
                // views set before it keep their new text.
                String pay_price = json_money.getString("pay_price");
                String all_price = json_money.getString("all_price");
                String all_favour = json_money.getString("all_favour");

                id_tv_all_price_sid.setText("￥" + all_price);
                id_tv_all_favour_sid.setText("-￥" + all_favour);
                id_tv_pay_price_sid.setText("￥" + pay_price);

                JSONArray json_favour = data.optJSONArray("favour");
                if (json_favour != null && json_favour.length() > 0) {
                    // Placeholder rows from the layout are removed only when at least one entry
                    // exists; a missing or empty array keeps them.
                    id_ll_favour_list_sid.removeAllViews();
                    for (int i = 0; i < json_favour.length(); i++) {
                        // If an entry lacks "name" or "price", the rows already added stay and the
                        // loop stops there.
                        JSONObject o = json_favour.getJSONObject(i);
                        String name = o.getString("name");
                        String price = o.getString("price");

                        View child = LayoutInflater.from(mContext).inflate(R.layout.single_item_discount_view, null);
                        TextView id_tv_name_sid = (TextView) child.findViewById(R.id.id_tv_name_sid);
                        TextView id_tv_price_sid = (TextView) child.findViewById(R.id.id_tv_price_sid);
                        id_tv_name_sid.setText(name);
                        id_tv_price_sid.setText("-￥" + price);
                        id_ll_favour_list_sid.addView(child);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setData0 with the amounts at the top level, so a missing amount key stops the
     * method before the list is built.
     */
    private void setData1() {
        try {
            JSONObject data = new JSONObject(mJson);
            String pay_price = data.getString("pay_price");
            String all_price = data.getString("all_price");
            String all_favour = data.getString("all_favour");

            id_tv_all_price_sid.setText("￥" + all_price);
            id_tv_all_favour_sid.setText("-￥" + all_favour);
            id_tv_pay_price_sid.setText("￥" + pay_price);

            JSONArray json_favour = data.optJSONArray("favour");
            if (json_favour != null && json_favour.length() > 0) {
                id_ll_favour_list_sid.removeAllViews();
                for (int i = 0; i < json_favour.length(); i++) {
                    JSONObject o = json_favour.getJSONObject(i);
                    String name = o.getString("name");
                    String price = o.getString("price");

                    View child = LayoutInflater.from(mContext).inflate(R.layout.single_item_discount_view, null);
                    TextView id_tv_name_sid = (TextView) child.findViewById(R.id.id_tv_name_sid);
                    TextView id_tv_price_sid = (TextView) child.findViewById(R.id.id_tv_price_sid);
                    id_tv_name_sid.setText(name);
                    id_tv_price_sid.setText("-￥" + price);
                    id_ll_favour_list_sid.addView(child);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Only the "got it" button is registered with this listener, so this is the single close
        // path while the dialog is not cancelable.
        if (id == R.id.id_tv_i_got_it_sid) {
            dialog.dismiss();
        }
    }

    /**
     * Needs builder() first, since the dialog is created there.
     */
    public SingleItemDiscountDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public SingleItemDiscountDialog setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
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
