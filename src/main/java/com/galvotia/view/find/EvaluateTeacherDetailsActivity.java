package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 评价老师: the page for evaluating a column's teacher, opened with the teacher's id, nickname,
 * avatar and the gold an evaluation earns.
 */
public class EvaluateTeacherDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_teacher_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String gold = intent.getStringExtra("gold");
        String nickname = intent.getStringExtra("nickname");
        String avatar = intent.getStringExtra("avatar");
        String teacher_id = intent.getStringExtra("teacher_id");

        ImageButton ib_back_etd = findViewById(R.id.ib_back_etd);
        ib_back_etd.setOnClickListener(v -> finish());
        ImageView id_iv_avatar_etd = findViewById(R.id.id_iv_avatar_etd);
        Glide.with(this).load(avatar).into(id_iv_avatar_etd);
        TextView id_tv_nickname_etd = findViewById(R.id.id_tv_nickname_etd);
        id_tv_nickname_etd.setText(nickname);
        TextView id_tv_content_etd = findViewById(R.id.id_tv_content_etd);
        id_tv_content_etd.setText("老师编号：" + teacher_id + "\n点评赢" + gold + "金币");
    }
}
