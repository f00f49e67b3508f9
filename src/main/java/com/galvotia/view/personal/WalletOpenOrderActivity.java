package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 未结算订单, opened from the wallet's unsettled amount.
 */
public class WalletOpenOrderActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_open_order;
    }

    @Override
    public void initView() {
        TextView id_tv_title_woo = findViewById(R.id.id_tv_title_woo);
        id_tv_title_woo.setText("未结算订单");
        findViewById(R.id.ib_back_woo).setOnClickListener(v -> finish());
    }
}
