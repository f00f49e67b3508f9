package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 参与条件: every condition for joining a task, opened from TaskJurisdictionDialog with the task id.
 */
public class TaskAllLimitVeaActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_all_limit_vea;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String task_id = intent.getStringExtra("task_id");

        ImageButton ib_back_talv = findViewById(R.id.ib_back_talv);
        ib_back_talv.setOnClickListener(v -> finish());
        TextView id_tv_content_talv = findViewById(R.id.id_tv_content_talv);
        id_tv_content_talv.setText("任务编号：" + task_id);
    }
}
