/*
 * Fills a withdrawal success screen from Intent extras: an order number plus either an Alipay
 * account, or a bank name, card tail and logo loaded with Glide.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 提现成功: shown after a withdrawal went through, with its order number and where the money goes:
 * type 1 an Alipay account, type 2 a bank card (bank, logo, last digits).
 */
public class SuccessfulWithdrawalsEdition2Activity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_successful_withdrawals_edition2;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing type extra yields 0, which, like any value other than 1, takes the bank card
        // branch.
        int type = intent.getIntExtra("type", 0);
        String order_sn = intent.getStringExtra("order_sn");

        ImageButton ib_back_swe = findViewById(R.id.ib_back_swe);
        ib_back_swe.setOnClickListener(v -> finish());
        TextView id_tv_content_swe = findViewById(R.id.id_tv_content_swe);
        if (type == 1) { // 支付宝
            // A missing string extra is concatenated as the text null, so the caller has to supply
            // order_sn and account_number.
            id_tv_content_swe.setText("订单号：" + order_sn + "\n支付宝账号：" + intent.getStringExtra("account_number"));
        } else { // 银行卡
            id_tv_content_swe.setText("订单号：" + order_sn + "\n" + intent.getStringExtra("bank_name")
                    + " 尾号" + intent.getStringExtra("bank_number_end"));
            ImageView id_iv_bank_thumb_swe = findViewById(R.id.id_iv_bank_thumb_swe);
            // Only the bank branch loads a logo; for type 1 the image view keeps what the layout
            // gives it.
            Glide.with(this).load(intent.getStringExtra("bank_thumb")).into(id_iv_bank_thumb_swe);
        }
    }
}
