package com.galvotia.view.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 访客详情 of one visitor, opened from the visitor record list.
 */
public class AgentVisitorRecordDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_visitor_record_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_avrd = findViewById(R.id.id_tv_title_avrd);
        id_tv_title_avrd.setText("访客详情");
        ImageView id_iv_avatar_avrd = findViewById(R.id.id_iv_avatar_avrd);
        Glide.with(this).load(getIntent().getStringExtra("member_avatar")).into(id_iv_avatar_avrd);
        // 传入的数据
        TextView id_tv_content_avrd = findViewById(R.id.id_tv_content_avrd);
        id_tv_content_avrd.setText("用户ID：" + getIntent().getStringExtra("uid")
                + "\n" + "昵称：" + getIntent().getStringExtra("member_nickname")
                + "\n" + "类型：" + getIntent().getStringExtra("type"));
        findViewById(R.id.ib_back_avrd).setOnClickListener(v -> finish());
    }
}
