package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * One agent PK round, opened from the PK list under that round's title.
 */
public class AgentPKDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_pk_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_apkd = findViewById(R.id.id_tv_title_apkd);
        id_tv_title_apkd.setText(getIntent().getStringExtra("title_name"));
        // 传入的数据
        TextView id_tv_content_apkd = findViewById(R.id.id_tv_content_apkd);
        id_tv_content_apkd.setText("期数：" + getIntent().getStringExtra("num")
                + "\n" + "编号：" + getIntent().getStringExtra("bid"));
        findViewById(R.id.ib_back_apkd).setOnClickListener(v -> finish());
    }
}
