/*
 * Confirmation screen shown after a payment. It sets a fixed title and builds two text lines from
 * the launching intent, the order number and the jump type; the back button only finishes.
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 付款成功, shown after an installment was paid from the balance.
 */
public class PaymentSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_success;
    }

    @Override
    public void initView() {
        TextView id_tv_title_ps = findViewById(R.id.id_tv_title_ps);
        id_tv_title_ps.setText("付款成功");
        // 传入的数据
        TextView id_tv_content_ps = findViewById(R.id.id_tv_content_ps);
        // A missing order_sn is concatenated as "null". A missing jump_type shows its default of
        // 0.
        id_tv_content_ps.setText("订单号：" + getIntent().getStringExtra("order_sn")
                + "\n" + "跳转类型：" + getIntent().getIntExtra("jump_type", 0));
        findViewById(R.id.ib_back_ps).setOnClickListener(v -> finish());
    }
}
