package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 积分明细, opened from the integral screen.
 */
public class IntegralDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void initView() {
        TextView id_tv_title_idl = findViewById(R.id.id_tv_title_idl);
        id_tv_title_idl.setText("积分明细");
        findViewById(R.id.ib_back_idl).setOnClickListener(v -> finish());
    }
}
