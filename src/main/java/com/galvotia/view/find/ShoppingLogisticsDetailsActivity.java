package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 物流详情: the tracking of an order sent as one parcel, opened with its mail id.
 */
public class ShoppingLogisticsDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_logistics_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String mail_id = intent.getStringExtra("mail_id");

        ImageButton ib_back_sld = findViewById(R.id.ib_back_sld);
        ib_back_sld.setOnClickListener(v -> finish());
        TextView id_tv_content_sld = findViewById(R.id.id_tv_content_sld);
        id_tv_content_sld.setText("物流单号：" + mail_id);
    }
}
