package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 邀请, opened from the personal area's invite tile with the mechanism id.
 */
public class AgentInvitationsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_invitations;
    }

    @Override
    public void initView() {
        TextView id_tv_title_ai = findViewById(R.id.id_tv_title_ai);
        id_tv_title_ai.setText("邀请");
        // 传入的数据
        TextView id_tv_content_ai = findViewById(R.id.id_tv_content_ai);
        id_tv_content_ai.setText("机构ID：" + getIntent().getStringExtra("mechanism_id"));
        findViewById(R.id.ib_back_ai).setOnClickListener(v -> finish());
    }
}
