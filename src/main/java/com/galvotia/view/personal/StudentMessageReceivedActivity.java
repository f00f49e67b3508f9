/*
 * Offers a student two entries into their received comments, one for course comments and one for
 * dynamic comments, plus a back button. initView attaches one shared click listener to the three
 * views, and onClick routes by view id to the matching screen or back navigation.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 学生端 收到的消息
 */
public class StudentMessageReceivedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back_smr)
    ImageButton ib_back_smr;
    @BindView(R.id.id_ll_video_comment_smr)
    LinearLayout id_ll_video_comment_smr;
    @BindView(R.id.id_ll_dynamic_comment_smr)
    LinearLayout id_ll_dynamic_comment_smr;

    @Override
    public void initView() {
        initListener();
    }

    /**
     * 初始化控件监听
     */
    private void initListener() {
        // 返回
        ib_back_smr = findViewById(R.id.ib_back_smr);
        // 课程评论
        id_ll_video_comment_smr = findViewById(R.id.id_ll_video_comment_smr);
        // 动态评论
        id_ll_dynamic_comment_smr = findViewById(R.id.id_ll_dynamic_comment_smr);

        // The views are looked up again with the same ids the binding uses, and all three share
        // this activity as their listener.
        id_ll_video_comment_smr.setOnClickListener(this);
        id_ll_dynamic_comment_smr.setOnClickListener(this);
        ib_back_smr.setOnClickListener(this);
    }

    /**
     * 控件点击事件传递
     */
    @Override
    public void onClick(View v) {
        // Routing by id means every view that gets this listener needs its own case here; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.ib_back_smr:
                onBackPressed();
                break;
            case R.id.id_ll_video_comment_smr:// 课程评论
                startActivity(new Intent(this, SendCommentActivity.class));
                break;
            case R.id.id_ll_dynamic_comment_smr:// 动态评论
                startActivity(new Intent(this, TeacherDynamicCommentActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_message_received;
    }
}
