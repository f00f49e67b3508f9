package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 分批付款: shows the order handed over (order_sn, product_type); the amount typed in is paid on
 * PartialPayActivity, which gets the price, the order, its product type and jump_type.
 */
public class PartialDetailedActivity extends BaseActivity {

    @BindView(R.id.id_et_partial_pay_price)
    EditText id_et_partial_pay_price;
    @BindView(R.id.id_tv_sure_payment)
    TextView id_tv_sure_payment;
    @BindView(R.id.id_iv_back_app)
    ImageView id_iv_back_app;
    @BindView(R.id.id_tv_whole_payment)
    TextView id_tv_whole_payment;
    @BindView(R.id.id_tv_partially_repay)
    TextView id_tv_partially_repay;
    @BindView(R.id.id_tv_partially_price)
    TextView id_tv_partially_price;
    @BindView(R.id.id_tv_all_payable)
    TextView id_tv_all_payable;
    @BindView(R.id.id_tv_account_paid)
    TextView id_tv_account_paid;
    @BindView(R.id.id_tv_batch_detail)
    TextView id_tv_batch_detail;
    @BindView(R.id.id_tv_first_price_tip)
    TextView id_tv_first_price_tip;
    @BindView(R.id.id_tv_input_tip)
    TextView id_tv_input_tip;
    @BindView(R.id.id_view_partial_line)
    View id_view_partial_line;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partial_detailed;
    }

    @Override
    public void initView() {
        TextView id_tv_title_pdd = findViewById(R.id.id_tv_title_pdd);
        id_tv_title_pdd.setText("分批付款");
        String order_sn = getIntent().getStringExtra("order_sn");
        String product_type = getIntent().getStringExtra("product_type");
        int jump_type = getIntent().getIntExtra("jump_type", 0);
        id_tv_batch_detail.setText("订单号：" + order_sn);

        id_iv_back_app.setOnClickListener(v -> finish());
        // 确认付款
        id_tv_sure_payment.setOnClickListener(v -> {
            Intent intent = new Intent(this, PartialPayActivity.class);
            intent.putExtra("price", id_et_partial_pay_price.getText().toString().trim());
            intent.putExtra("order_sn", order_sn);
            intent.putExtra("product_type", product_type);
            intent.putExtra("jump_type", jump_type);
            startActivity(intent);
        });
    }
}
