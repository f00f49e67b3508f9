package com.galvotia.view.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * TA的团队: the agent handed over by the team, subordinate and owner-query screens.
 */
public class AgentDistributionDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_distribution_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_add = findViewById(R.id.id_tv_title_add);
        id_tv_title_add.setText("TA的团队");
        ImageView id_iv_avatar_add = findViewById(R.id.id_iv_avatar_add);
        Glide.with(this).load(getIntent().getStringExtra("avatar")).into(id_iv_avatar_add);
        // 传入的数据: 团队列表与归属查询带昵称、人数和头像, 上下级列表带机构id
        StringBuilder content = new StringBuilder("用户ID：" + getIntent().getStringExtra("uid"));
        if (getIntent().hasExtra("name")) {
            content.append("\n昵称：").append(getIntent().getStringExtra("name"))
                    .append("\n团队人数：").append(getIntent().getStringExtra("amount"));
        }
        if (getIntent().hasExtra("mechanism_id")) {
            content.append("\n机构ID：").append(getIntent().getStringExtra("mechanism_id"));
        }
        TextView id_tv_content_add = findViewById(R.id.id_tv_content_add);
        id_tv_content_add.setText(content);
        findViewById(R.id.ib_back_add).setOnClickListener(v -> finish());
    }
}
