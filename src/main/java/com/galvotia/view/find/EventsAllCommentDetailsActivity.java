package com.galvotia.view.find;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 评论详情: one comment of an event with its replies; the reply box addresses the comment's
 * author, or whichever reply the user taps.
 */
public class EventsAllCommentDetailsActivity extends BaseActivity {

    private EditText id_et_reply_eacd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_all_comment_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String member_nickname = intent.getStringExtra("member_nickname");
        String activity_id = intent.getStringExtra("activity_id");
        String comment_id = intent.getStringExtra("comment_id");

        ImageButton ib_back_eacd = findViewById(R.id.ib_back_eacd);
        ib_back_eacd.setOnClickListener(v -> finish());
        TextView id_tv_content_eacd = findViewById(R.id.id_tv_content_eacd);
        id_tv_content_eacd.setText("活动编号：" + activity_id + "\n评论编号：" + comment_id);
        id_et_reply_eacd = findViewById(R.id.id_et_reply_eacd);
        id_et_reply_eacd.setHint("回复 " + member_nickname);
    }

    /**
     * 点击某条回复: the reply box now answers that reply's author.
     */
    public void initEventsCommentHint(String reply_comment_id, String member_id, String member_nickname) {
        id_et_reply_eacd.setHint("回复 " + member_nickname);
        id_et_reply_eacd.requestFocus();
    }
}
