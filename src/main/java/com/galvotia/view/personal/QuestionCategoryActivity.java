package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * One question category of the customer service, opened under its title.
 */
public class QuestionCategoryActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_category;
    }

    @Override
    public void initView() {
        TextView id_tv_title_qc = findViewById(R.id.id_tv_title_qc);
        id_tv_title_qc.setText(getIntent().getStringExtra("title"));
        // 传入的数据
        TextView id_tv_content_qc = findViewById(R.id.id_tv_content_qc);
        id_tv_content_qc.setText("分类ID：" + getIntent().getStringExtra("id"));
        findViewById(R.id.ib_back_qc).setOnClickListener(v -> finish());
    }
}
