package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 邀请详情 of one invited agent, opened from the invitations list.
 */
public class AgentInvitationsDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_invitations_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_aid = findViewById(R.id.id_tv_title_aid);
        id_tv_title_aid.setText("邀请详情");
        // 传入的数据
        TextView id_tv_content_aid = findViewById(R.id.id_tv_content_aid);
        id_tv_content_aid.setText("用户ID：" + getIntent().getStringExtra("uid")
                + "\n" + "机构ID：" + getIntent().getStringExtra("mechanism_id"));
        findViewById(R.id.ib_back_aid).setOnClickListener(v -> finish());
    }
}
