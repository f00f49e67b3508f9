/*
 * Shows a bottom coupon picker for the order-confirm screen and turns each tap into a new order
 * calculation. builder() inflates the layout, hooks the clicks, fills the list and creates the
 * dialog. setData() must come first, or initFillData() must be called again after it, because the
 * fill step reads the stored lists. Coupon taps edit coupon ids in the shared order list,
 * serialise it with Gson, and pass it together with the spinner view to the host activity's
 * initOrderConfirm.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.ShoppingConfirmOrderActivity;
import com.galvotia.view.find.adapter.ScoSelectCouponsAdapter;
import com.galvotia.view.find.bean.ShoppingCartOrder;
import com.galvotia.view.find.bean.ShoppingCoupons;

import java.util.List;

/**
 * 购物车购物券选择
 */
public class ScoSelectCouponsDialog implements View.OnClickListener {
    /**
     * Each recalculation goes through this context cast to ShoppingConfirmOrderActivity; any other
     * host gets no request, and the confirm button then does nothing.
     */
    private Context mContext;
    private Dialog dialog;

    private TextView id_tv_select_coupons_no_ssc; // 不选择购物券
    private TextView id_tv_select_coupons_yse_ssc; // 不选择购物券
    private RecyclerView id_rv_coupons_list_ssc; // 购物券列表
    private SpinKitView id_sv_spin_kit_ssc;// 加载动画

    /**
     * A value of 1 hides the "no coupon" text and shows the other one; any other value reverses
     * this, as initFillData shows.
     */
    private int mCouponDefault = 1; // 默认不选择购物券
    private List<ShoppingCoupons> mCouponsData;// 购物券集合
    private List<ShoppingCartOrder> mOptimalCouponsData; // 最优购物券订单集合
    /**
     * The add and remove helpers change this list in place before it is serialised, so its coupon
     * ids carry over from one tap to the next.
     */
    private List<ShoppingCartOrder> mOrderList; // 订单集合

    public ScoSelectCouponsDialog(Context context) {
        this.mContext = context;
    }

    /**
     * The later setters and show() dereference the dialog made here, so builder() has to run
     * before any of them.
     */
    public ScoSelectCouponsDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sco_select_coupons_dialog, null);

        //取消按钮
        ImageView id_iv_close_ssc = (ImageView) view.findViewById(R.id.id_iv_close_ssc);
        //确定按钮
        TextView id_tv_determine_ssc = (TextView) view.findViewById(R.id.id_tv_determine_ssc);
        //不使用优惠券
        id_tv_select_coupons_no_ssc = (TextView) view.findViewById(R.id.id_tv_select_coupons_no_ssc);
        //不使用优惠券
        id_tv_select_coupons_yse_ssc = (TextView) view.findViewById(R.id.id_tv_select_coupons_yse_ssc);
        // 优惠券列表
        id_rv_coupons_list_ssc = (RecyclerView) view.findViewById(R.id.id_rv_coupons_list_ssc);
        // 加载动画
        id_sv_spin_kit_ssc = (SpinKitView) view.findViewById(R.id.id_sv_spin_kit_ssc);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL); //竖向排列
        id_rv_coupons_list_ssc.setLayoutManager(manager);

        // 点击事件
        id_iv_close_ssc.setOnClickListener(this); //取消按钮
        id_tv_determine_ssc.setOnClickListener(this); //确定按钮
        id_tv_select_coupons_no_ssc.setOnClickListener(this); //不使用优惠券


        // 初始化填充数据
        initFillData();

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        // Because the back key is turned off, the close icon, the confirm button or a later
        // setCancelable(true) are the ways to close it.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        // The window spans the full display width and sits at the bottom, which makes it a bottom
        // sheet.
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = display.getWidth();
            params.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(params);
        }

        return this;
    }

    /**
     * The lists are kept by reference, so the coupon ids set by a tap also change the caller's
     * order list.
     */
    public void setData(int mCouponDefault,
                        List<ShoppingCoupons> mCouponsData,
                        List<ShoppingCartOrder> mOptimalCouponsData,
                        List<ShoppingCartOrder> mOrderList) {
        this.mCouponDefault = mCouponDefault;
        this.mCouponsData = mCouponsData;
        this.mOptimalCouponsData = mOptimalCouponsData;
        this.mOrderList = mOrderList;
    }

    /**
     * Sets which "no coupon" text is shown and binds a new adapter over mCouponsData, whose
     * positions index straight into that list.
     */
    public void initFillData() {
        // Views exist only after builder() has inflated them, so a call made before then is
        // ignored.
        if (id_tv_select_coupons_no_ssc == null) return;

        // 判断默认选中和更新UI
        if (mCouponDefault == 1) { // 默认不选择购物券
            id_tv_select_coupons_no_ssc.setVisibility(View.GONE);
            id_tv_select_coupons_yse_ssc.setVisibility(View.VISIBLE);
        } else {
            id_tv_select_coupons_no_ssc.setVisibility(View.VISIBLE);
            id_tv_select_coupons_yse_ssc.setVisibility(View.GONE);
        }

        // 实例化适配器
        ScoSelectCouponsAdapter adapter = new ScoSelectCouponsAdapter(mContext, mCouponsData);
        adapter.notifyDataSetChanged();
        id_rv_coupons_list_ssc.setAdapter(adapter);
        adapter.setOnItemClickListener((itemView, img_coupon_origin, tv_coupon_amount, tv_coupon_scope, position) -> {
            // A visible spinner means a recalculation is still running, so the tap only shows a
            // toast and changes nothing.
            if (id_sv_spin_kit_ssc.getVisibility() == View.VISIBLE) {
                ToastUtil.showCustomToast(mContext, "正在加载", mContext.getResources().getColor(R.color.toast_color_correct));
                return;
            }

            // The state of each row comes from its views: amount visible with scope hidden applies
            // the coupon; amount and scope both visible refuses to stack; amount hidden removes
            // the coupon.
            if (tv_coupon_amount.getVisibility() == View.VISIBLE) {
                if (tv_coupon_scope.getVisibility() != View.VISIBLE) {
                    String sku_id = mCouponsData.get(position).getSku_id();
                    String id = mCouponsData.get(position).getId();

                    if (mContext instanceof ShoppingConfirmOrderActivity) {
                        ShoppingConfirmOrderActivity activity = (ShoppingConfirmOrderActivity) mContext;
                        Gson gson = new Gson();
                        // If come equals 2, the coupon is attached per sku and the third argument
                        // stays "0". Otherwise every item coupon is cleared and the id goes in the
                        // third argument instead.
                        if (mCouponsData.get(position).getCome() == 2) {
                            addCoupon(sku_id, id);
                            activity.initOrderConfirm(gson.toJson(mOrderList), "0", "0", "0", id_sv_spin_kit_ssc);
                        } else {
                            removeAllCouponId();
                            activity.initOrderConfirm(gson.toJson(mOrderList), "0", id, "0", id_sv_spin_kit_ssc);
                        }
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, "此券不可和已选券叠加使用", mContext.getResources().getColor(R.color.toast_color_error));
                }
            } else {
                // Clears this coupon id from every order item that holds it, then asks for a new
                // calculation without it.
                removeCoupon(mCouponsData.get(position).getId());
                String mGoodsRequest = new Gson().toJson(mOrderList);

                if (mContext instanceof ShoppingConfirmOrderActivity) {
                    ((ShoppingConfirmOrderActivity) mContext).initOrderConfirm(mGoodsRequest, "0", "0", "0", id_sv_spin_kit_ssc);
                }
            }
        });

    }

    // 给订单中 sku_id 相同的商品设置优惠券
    private void addCoupon(String sku, String id) {
        // Example: sku ids A, B, A with sku A and id 7 set coupon 7 on the first and third items
        // only.
        for (int i = 0; i < mOrderList.size(); i++) { // 总
            if (mOrderList.get(i).getSku_id().equals(sku)) {
                mOrderList.get(i).setCoupon_id(id);
            }
        }
    }

    // 清除订单中使用了该优惠券的商品的优惠券
    private void removeCoupon(String id) {
        for (int i = 0; i < mOrderList.size(); i++) { // 总
            // Matching is done by coupon id, not sku, so every item that holds this coupon is
            // reset to "0".
            if (mOrderList.get(i).getCoupon_id().equals(id)) {
                mOrderList.get(i).setCoupon_id("0");
            }
        }
    }

    // 清除订单中所有商品的优惠券
    private void removeAllCouponId() {
        // Used before a coupon that is sent separately, so no per-item coupon is left alongside
        // it.
        for (int i = 0; i < mOrderList.size(); i++) {
            mOrderList.get(i).setCoupon_id("0");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_close_ssc: // 取消
                dialog.dismiss();
                break;
            
            case R.id.id_tv_determine_ssc: // 确定
                // The dialog is dismissed only when the host is ShoppingConfirmOrderActivity.
                if (mContext instanceof ShoppingConfirmOrderActivity) {
                    ShoppingConfirmOrderActivity context = (ShoppingConfirmOrderActivity) mContext;

                    dialog.dismiss();
                }
                break;

            case R.id.id_tv_select_coupons_no_ssc: // 不使用优惠券
                if (mContext instanceof ShoppingConfirmOrderActivity) {
                    ShoppingConfirmOrderActivity context = (ShoppingConfirmOrderActivity) mContext;
                    // Sends the optimal-coupon order list, not mOrderList, with "1" as the last
                    // flag, and leaves the dialog open.
                    String mGoodsRequest = new Gson().toJson(mOptimalCouponsData);
                    context.initOrderConfirm(mGoodsRequest, "0", "0", "1", id_sv_spin_kit_ssc);
                }
                break;
        }
    }

    /**
     * Like the other setters, this calls the dialog created in builder(), so it is valid only
     * after builder().
     */
    public ScoSelectCouponsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ScoSelectCouponsDialog setCanceledOnTouchOutside(boolean cancel) {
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
