package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.adapter.HeartWordsCouponAdapter;
import com.galvotia.view.find.bean.OwnCoupon;

import java.util.List;

/**
 * @Desc 日签领取福利 Dialog：列出可领取的优惠券，领取由列表项回调日签页完成
 */
public class DailyStReceiveBenefitsDialog {

    private final Activity mContext;
    private final List<OwnCoupon> mCouponData;
    private Dialog dialog;

    public DailyStReceiveBenefitsDialog(Activity context, List<OwnCoupon> couponData) {
        this.mContext = context;
        this.mCouponData = couponData;
    }

    public DailyStReceiveBenefitsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.daily_st_receive_benefits_dialog, null);
        ImageView id_iv_close_rb = view.findViewById(R.id.id_iv_close_rb);
        RecyclerView id_rv_coupon_rb = view.findViewById(R.id.id_rv_coupon_rb);
        id_iv_close_rb.setOnClickListener(v -> dialog.dismiss());

        // 优惠券列表
        id_rv_coupon_rb.setLayoutManager(new LinearLayoutManager(mContext));
        id_rv_coupon_rb.setAdapter(new HeartWordsCouponAdapter(mContext, mCouponData));

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    public DailyStReceiveBenefitsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DailyStReceiveBenefitsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
