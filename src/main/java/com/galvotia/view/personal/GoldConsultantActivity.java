package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 课程顾问, opened from the personal area (0) or from the help list (1).
 */
public class GoldConsultantActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_consultant;
    }

    @Override
    public void initView() {
        TextView id_tv_title_gc = findViewById(R.id.id_tv_title_gc);
        id_tv_title_gc.setText("课程顾问");
        // 传入的数据
        TextView id_tv_content_gc = findViewById(R.id.id_tv_content_gc);
        id_tv_content_gc.setText(getIntent().getIntExtra("is_gold_consultant", 0) == 1 ? "已是课程顾问" : "还不是课程顾问");
        findViewById(R.id.ib_back_gc).setOnClickListener(v -> finish());
    }
}
