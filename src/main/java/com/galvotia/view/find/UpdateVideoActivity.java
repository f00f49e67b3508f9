package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 选集: the list of a teacher's videos to switch to, opened with the teacher's uid, the page title
 * and the list type ("0": picking a video for the player, see UpdateVideoHolder).
 */
public class UpdateVideoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_video;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String uid = intent.getStringExtra("uid");
        String title = intent.getStringExtra("title");
        String type = intent.getStringExtra("type");

        ImageButton ib_back_uv = findViewById(R.id.ib_back_uv);
        ib_back_uv.setOnClickListener(v -> finish());
        TextView id_tv_title_uv = findViewById(R.id.id_tv_title_uv);
        id_tv_title_uv.setText(title);
        TextView id_tv_content_uv = findViewById(R.id.id_tv_content_uv);
        id_tv_content_uv.setText("老师编号：" + uid + "\n类型：" + type);
    }
}
