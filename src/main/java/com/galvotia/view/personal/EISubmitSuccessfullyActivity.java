/*
 * Shows a fixed title and a back button that finishes the activity; it makes no request and reads
 * no extras.
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 提交成功, shown after the electronic invoice information was submitted.
 */
public class EISubmitSuccessfullyActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_ei_submit_successfully;
    }

    @Override
    public void initView() {
        TextView id_tv_title_eiss = findViewById(R.id.id_tv_title_eiss);
        id_tv_title_eiss.setText("提交成功");
        findViewById(R.id.ib_back_eiss).setOnClickListener(v -> finish());
    }
}
