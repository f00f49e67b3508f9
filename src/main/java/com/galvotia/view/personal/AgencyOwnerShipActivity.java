package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 代理归属, opened from the personal area's tile.
 */
public class AgencyOwnerShipActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agency_owner_ship;
    }

    @Override
    public void initView() {
        TextView id_tv_title_aos = findViewById(R.id.id_tv_title_aos);
        id_tv_title_aos.setText("代理归属");
        findViewById(R.id.ib_back_aos).setOnClickListener(v -> finish());
    }
}
