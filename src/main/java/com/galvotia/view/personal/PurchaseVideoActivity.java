package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 我的集训营, opened from the personal area's tile.
 */
public class PurchaseVideoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_video;
    }

    @Override
    public void initView() {
        TextView id_tv_title_pv = findViewById(R.id.id_tv_title_pv);
        id_tv_title_pv.setText("我的集训营");
        findViewById(R.id.ib_back_pv).setOnClickListener(v -> finish());
    }
}
