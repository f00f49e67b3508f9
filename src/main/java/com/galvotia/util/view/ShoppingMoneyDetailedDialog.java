/*
 * Shows a full-width dialog anchored to the bottom of the screen. It breaks down a shopping
 * order's price from a JSON response and repeats the cart's select-all and settlement bar. The
 * constructor only stores the context, the JSON string and the starting select-all label;
 * builder() must run before show(), dismiss(), isShowing() or the setters, because it creates the
 * Dialog and binds every view. builder() inflates and binds the layout, then initOrderConfirm()
 * parses the JSON into the price texts and the favour list. Clicks on the select-all row or the
 * settlement button post a ShoppingMoneyDetailedMoreEvent on the default EventBus, with 1 or 2
 * respectively.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.event.ShoppingMoneyDetailedMoreEvent;
import com.galvotia.view.find.ShoppingCartActivity;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.adapter.ShoppingMoneyFavourAdapter;
import com.galvotia.view.find.bean.ShoppingFavour;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingMoneyDetailedDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private TextView id_tv_full_price_smd;
    private RecyclerView id_rv_favour_smd;
    private ImageView id_iv_all_select_sm;
    private TextView id_tv_all_select_sm, id_tv_settlement_sc, id_tv_pay_price_sc, id_tv_all_favour_sc;
    private TextView id_tv_all_favour_smd, id_tv_pay_price_smd;
    /**
     * mOrderJson is the raw response read by initOrderConfirm(); mMoreType only sets the starting
     * select-all label and icon in builder().
     */
    private String mOrderJson, mMoreType;

    public ShoppingMoneyDetailedDialog(Context context, String orderJson, String moreType) {
        this.mContext = context;
        this.mOrderJson = orderJson;
        this.mMoreType = moreType;
    }

    public ShoppingMoneyDetailedDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_money_detailed_dialog, null);
        ImageView id_iv_close_smd = (ImageView) view.findViewById(R.id.id_iv_close_smd);
        LinearLayout id_ll_all_select_sm = (LinearLayout) view.findViewById(R.id.id_ll_all_select_sm);
        id_tv_full_price_smd = (TextView) view.findViewById(R.id.id_tv_full_price_smd);
        id_rv_favour_smd = (RecyclerView) view.findViewById(R.id.id_rv_favour_smd);
        id_tv_all_favour_smd = (TextView) view.findViewById(R.id.id_tv_all_favour_smd);
        id_tv_pay_price_smd = (TextView) view.findViewById(R.id.id_tv_pay_price_smd);

        // 底部布局
        id_iv_all_select_sm = (ImageView) view.findViewById(R.id.id_iv_all_select_sm);
        id_tv_all_select_sm = (TextView) view.findViewById(R.id.id_tv_all_select_sm);
        id_tv_pay_price_sc = (TextView) view.findViewById(R.id.id_tv_pay_price_sc);
        id_tv_all_favour_sc = (TextView) view.findViewById(R.id.id_tv_all_favour_sc);
        id_tv_settlement_sc = (TextView) view.findViewById(R.id.id_tv_settlement_sc);

        // 底部全选状态
        if (mMoreType.equals("全选")) {
            id_tv_all_select_sm.setText("全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
        } else {
            id_tv_all_select_sm.setText("取消全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_selected_cc);
        }

        // 底部点击监听
        id_iv_close_smd.setOnClickListener(this);
        id_ll_all_select_sm.setOnClickListener(this);
        id_tv_settlement_sc.setOnClickListener(this);

        LinearLayoutManager mManager2 = new LinearLayoutManager(mContext);
        mManager2.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_favour_smd.setLayoutManager(mManager2);
        // The favour list does not take part in nested scrolling with its parent.
        id_rv_favour_smd.setNestedScrollingEnabled(false);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        // Back-key cancelling is off by default; callers can turn it on afterwards through
        // setCancelable().
        dialog.setCancelable(false);

        // 初始化所有价格
        initOrderConfirm();

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width equals the display width and gravity is BOTTOM, so the dialog spans the screen
            // along its bottom edge.
            lp.width = display.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    /**
     * 初始化所有价格
     */
    private void initOrderConfirm() {
        try {
            // Expected shape is {"code":200,"data":{"money":{num, price, all_price, pay_price,
            // all_favour, postage},"favour":[{name, price}]}}. A code other than 200 leaves every
            // view as inflated. A missing required key throws JSONException, which is caught
            // below, so views already set keep their new text.
            JSONObject jsonObject1 = new JSONObject(mOrderJson);
            int code = jsonObject1.getInt("code");
            if (code == 200) {
                JSONObject data = jsonObject1.getJSONObject("data");
                // 基本数据
                JSONObject money = data.getJSONObject("money");
                String num = money.getString("num");
                String price = money.getString("price");
                String allPrice = money.getString("all_price");
                String payPrice = money.getString("pay_price");
                String allFavour = money.getString("all_favour");
                String postage = money.getString("postage");
                // 优惠数据
                List<ShoppingFavour> shoppingFavourList = new ArrayList<>();
                // optJSONArray gives null when "favour" is absent or not an array; then, as with
                // an empty array, no adapter is set and the list shows nothing.
                JSONArray jsonArray = data.optJSONArray("favour");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        ShoppingFavour shoppingFavour = new ShoppingFavour();
                        String name = jsonObject.getString("name");
                        String price_2 = jsonObject.getString("price");
                        shoppingFavour.setName(name);
                        shoppingFavour.setPrice(price_2);
                        shoppingFavourList.add(shoppingFavour);
                    }

                    // 显示优惠项目
                    ShoppingMoneyFavourAdapter mAdapter = new ShoppingMoneyFavourAdapter(mContext, shoppingFavourList);
                    mAdapter.notifyDataSetChanged();
                    id_rv_favour_smd.setAdapter(mAdapter);
                }

                // 显示优惠后费用
                id_tv_pay_price_smd.setText(payPrice);
                // 显示总优惠价格
                id_tv_all_favour_smd.setText(allFavour);
                // 显示满减金额
                id_tv_full_price_smd.setText(allPrice);

                // 底部结算栏
                id_tv_settlement_sc.setText("结算(" + num + ")");
                id_tv_pay_price_sc.setText(payPrice);
                // The saving string is parsed as a float. For example, "12.50" is above 0 and
                // shows "优惠 ¥12.50", while "0" or "0.00" leaves the layout's own text.
                float favour = Float.parseFloat(allFavour);
                if (favour > 0) {
                    id_tv_all_favour_sc.setText("优惠 ¥" + allFavour);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_close_smd:
                dialog.dismiss();
                break;
            case R.id.id_ll_all_select_sm:
                // The toggle reads the current label, not a field. From "全选" it switches to "取消全选"
                // with the checked icon and keeps the dialog open. Otherwise it dismisses the
                // dialog and resets to "全选". Event 1 is posted after either branch.
                if (id_tv_all_select_sm.getText().toString().equals("全选")) {
                    id_tv_all_select_sm.setText("取消全选");
                    id_iv_all_select_sm.setImageResource(R.mipmap.shopping_selected_cc);
                } else {
                    dialog.dismiss();
                    id_tv_all_select_sm.setText("全选");
                    id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
                }

                // 底部全选操作
                if (mContext instanceof ShoppingCartActivity) {
                    EventBus.getDefault().post(new ShoppingMoneyDetailedMoreEvent(1));
                }
                if (mContext instanceof ShoppingHomeActivity) {
                    EventBus.getDefault().post(new ShoppingMoneyDetailedMoreEvent(1));
                }
                break;
            case R.id.id_tv_settlement_sc:
                // 底部结算操作
                if (mContext instanceof ShoppingCartActivity) {
                    EventBus.getDefault().post(new ShoppingMoneyDetailedMoreEvent(2));
                }
                if (mContext instanceof ShoppingHomeActivity) {
                    EventBus.getDefault().post(new ShoppingMoneyDetailedMoreEvent(2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 以下为dialog所需方法
     */

    public ShoppingMoneyDetailedDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    public ShoppingMoneyDetailedDialog setCanceledOnTouchOutside(boolean cancel) {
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
