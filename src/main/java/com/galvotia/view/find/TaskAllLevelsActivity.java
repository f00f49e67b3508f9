package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 全部关卡: all levels of a barrier task, opened with the task id.
 */
public class TaskAllLevelsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_all_levels;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String task_id = intent.getStringExtra("task_id");

        ImageButton ib_back_tall = findViewById(R.id.ib_back_tall);
        ib_back_tall.setOnClickListener(v -> finish());
        TextView id_tv_content_tall = findViewById(R.id.id_tv_content_tall);
        id_tv_content_tall.setText("任务编号：" + task_id);
    }
}
