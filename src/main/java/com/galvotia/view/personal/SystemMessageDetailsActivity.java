package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 信件详情 of one system message.
 */
public class SystemMessageDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_smd = findViewById(R.id.id_tv_title_smd);
        id_tv_title_smd.setText("信件详情");
        // 传入的数据
        TextView id_tv_content_smd = findViewById(R.id.id_tv_content_smd);
        id_tv_content_smd.setText("信件ID：" + getIntent().getStringExtra("message_id"));
        findViewById(R.id.ib_back_smd).setOnClickListener(v -> finish());
    }
}
