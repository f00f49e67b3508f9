package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 系统信件, opened from the settings.
 */
public class SystemMessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        TextView id_tv_title_sm = findViewById(R.id.id_tv_title_sm);
        id_tv_title_sm.setText("系统信件");
        // 传入的数据
        TextView id_tv_content_sm = findViewById(R.id.id_tv_content_sm);
        id_tv_content_sm.setText("信件类型：" + getIntent().getStringExtra("notice_type"));
        findViewById(R.id.ib_back_sm).setOnClickListener(v -> finish());
    }
}
