package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * One customer-service answer, opened from the question lists under the given title.
 */
public class AnswerDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void initView() {
        TextView id_tv_title_ad = findViewById(R.id.id_tv_title_ad);
        id_tv_title_ad.setText(getIntent().getStringExtra("title"));
        // 传入的数据: 分类列表只带问题id, 问答列表还带分类id
        StringBuilder content = new StringBuilder("问题ID：" + getIntent().getStringExtra("id"));
        if (getIntent().hasExtra("category_id")) {
            content.append("\n分类ID：").append(getIntent().getStringExtra("category_id"));
        }
        TextView id_tv_content_ad = findViewById(R.id.id_tv_content_ad);
        id_tv_content_ad.setText(content);
        findViewById(R.id.ib_back_ad).setOnClickListener(v -> finish());
    }
}
