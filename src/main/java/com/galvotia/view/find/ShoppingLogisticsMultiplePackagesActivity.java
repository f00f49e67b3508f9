package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 多个包裹: the parcels of an order sent in several packages, opened with the order id.
 */
public class ShoppingLogisticsMultiplePackagesActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_logistics_multiple_packages;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String order_id = intent.getStringExtra("order_id");

        ImageButton ib_back_slmp = findViewById(R.id.ib_back_slmp);
        ib_back_slmp.setOnClickListener(v -> finish());
        TextView id_tv_content_slmp = findViewById(R.id.id_tv_content_slmp);
        id_tv_content_slmp.setText("订单编号：" + order_id);
    }
}
