package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 代理海报: the poster page of one agent level, opened with the agent config id and the
 * agent_equity flag its caller hands over.
 */
public class AgentPosterImgActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_poster_image;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String agent_equity = intent.getStringExtra("agent_equity");

        ImageButton ib_back_api = findViewById(R.id.ib_back_api);
        ib_back_api.setOnClickListener(v -> finish());
        TextView id_tv_content_api = findViewById(R.id.id_tv_content_api);
        id_tv_content_api.setText("代理编号：" + id + "\n代理权益：" + agent_equity);
    }
}
