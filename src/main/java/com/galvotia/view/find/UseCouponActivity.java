/*
 * Shows coupons through UseCouponAdapter, which starts with an empty list, and keeps the coupons
 * ticked so far in mSelectedDatas. A row click only refreshes that row so its tick box redraws.
 * selectCouponId keeps the list in step with each tick or untick.
 */
package com.galvotia.view.find;

import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.view.find.adapter.UseCouponAdapter;
import com.galvotia.view.find.bean.OwnCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用优惠券: a list of coupons of which UseCouponAdapter lets the user tick at most one.
 */
public class UseCouponActivity extends BaseActivity {

    /** 已勾选的优惠券 */
    public List<OwnCoupon> mSelectedDatas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_coupon;
    }

    @Override
    public void initView() {
        ImageButton ib_back_uc = findViewById(R.id.ib_back_uc);
        ib_back_uc.setOnClickListener(v -> finish());
        RecyclerView id_rv_use_coupon_uc = findViewById(R.id.id_rv_use_coupon_uc);
        id_rv_use_coupon_uc.setLayoutManager(new LinearLayoutManager(this));
        UseCouponAdapter adapter = new UseCouponAdapter(new ArrayList<>(), this);
        // 勾选后刷新该行的勾选框
        adapter.setOnItemClickLitener((bean, position) -> adapter.notifyItemChanged(position));
        id_rv_use_coupon_uc.setAdapter(adapter);
    }

    /**
     * 勾选或取消一张优惠券
     */
    public void selectCouponId(OwnCoupon coupon, boolean selected) {
        // Adding does not check for a coupon already present, so ticking the same one twice stores
        // it twice; remove takes out only the first match by equals.
        if (selected) {
            mSelectedDatas.add(coupon);
        } else {
            mSelectedDatas.remove(coupon);
        }
    }
}
