package com.galvotia.view.find;

import android.widget.ImageButton;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 全部打卡: the page of all check-in tasks, opened without extras.
 */
public class AllTaskActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_task;
    }

    @Override
    public void initView() {
        ImageButton ib_back_at = findViewById(R.id.ib_back_at);
        ib_back_at.setOnClickListener(v -> finish());
    }
}
