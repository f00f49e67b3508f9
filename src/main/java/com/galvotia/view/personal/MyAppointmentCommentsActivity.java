package com.galvotia.view.personal;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 评价 of one appointment, opened from the appointment list.
 */
public class MyAppointmentCommentsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment_comments;
    }

    @Override
    public void initView() {
        TextView id_tv_title_mac = findViewById(R.id.id_tv_title_mac);
        id_tv_title_mac.setText("评价");
        ImageView id_iv_avatar_mac = findViewById(R.id.id_iv_avatar_mac);
        Glide.with(this).load(getIntent().getStringExtra("portrait")).into(id_iv_avatar_mac);
        // 传入的数据
        TextView id_tv_content_mac = findViewById(R.id.id_tv_content_mac);
        id_tv_content_mac.setText("主题：" + getIntent().getStringExtra("title")
                + "\n" + "昵称：" + getIntent().getStringExtra("nick_name")
                + "\n" + "预约：" + getIntent().getStringExtra("hint")
                + "\n" + "时间：" + getIntent().getStringExtra("created_at")
                + "\n" + "预约ID：" + getIntent().getStringExtra("appoint_id")
                + "\n" + "话题ID：" + getIntent().getStringExtra("topic_id")
                + "\n" + "记录ID：" + getIntent().getStringExtra("loggor_id")
                + "\n" + "专家：" + getIntent().getIntExtra("is_expert", 0)
                + "\n" + "评价状态：" + getIntent().getIntExtra("appraise_status", 0)
                + "\n" + "回复状态：" + getIntent().getIntExtra("reply_appraise_status", 0));
        findViewById(R.id.ib_back_mac).setOnClickListener(v -> finish());
    }
}
