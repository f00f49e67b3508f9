package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 新消息提示, opened from the settings.
 */
public class MessageRemindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    public void initView() {
        TextView id_tv_title_mr = findViewById(R.id.id_tv_title_mr);
        id_tv_title_mr.setText("新消息提示");
        findViewById(R.id.ib_back_mr).setOnClickListener(v -> finish());
    }
}
