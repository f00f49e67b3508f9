package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 推广海报: the promotion poster page, opened with the poster type.
 */
public class MechanismsVipPromotionPosterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanisms_vip_promotion_poster;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);

        ImageButton ib_back_mvpp = findViewById(R.id.ib_back_mvpp);
        ib_back_mvpp.setOnClickListener(v -> finish());
        TextView id_tv_content_mvpp = findViewById(R.id.id_tv_content_mvpp);
        id_tv_content_mvpp.setText("海报类型：" + type);
    }
}
