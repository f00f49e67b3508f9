package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 数据转化, opened once data conversion has been switched on.
 */
public class DataTransformationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_transformation;
    }

    @Override
    public void initView() {
        TextView id_tv_title_dt = findViewById(R.id.id_tv_title_dt);
        id_tv_title_dt.setText("数据转化");
        findViewById(R.id.ib_back_dt).setOnClickListener(v -> finish());
    }
}
