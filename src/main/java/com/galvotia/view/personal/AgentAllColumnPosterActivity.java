package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 专栏海报, opened from the poster promotion screen with the mechanism id.
 */
public class AgentAllColumnPosterActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_all_column_poster;
    }

    @Override
    public void initView() {
        TextView id_tv_title_aacp = findViewById(R.id.id_tv_title_aacp);
        id_tv_title_aacp.setText("专栏海报");
        // 传入的数据
        TextView id_tv_content_aacp = findViewById(R.id.id_tv_content_aacp);
        id_tv_content_aacp.setText("机构ID：" + getIntent().getStringExtra("mechanisms_id"));
        findViewById(R.id.ib_back_aacp).setOnClickListener(v -> finish());
    }
}
