package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 参加的课程, opened from the personal area's tile.
 */
public class ParticipateInTaskActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_participate_in_task;
    }

    @Override
    public void initView() {
        TextView id_tv_title_pit = findViewById(R.id.id_tv_title_pit);
        id_tv_title_pit.setText("参加的课程");
        findViewById(R.id.ib_back_pit).setOnClickListener(v -> finish());
    }
}
