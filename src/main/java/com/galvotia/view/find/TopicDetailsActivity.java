package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 话题详情: one topic of an appointment, opened with the appointment id, the topic id and where it
 * was opened from ("svip", "my", "detail"). Booking it in TopicAppointModeDialog goes on to the
 * appointment payment.
 */
public class TopicDetailsActivity extends BaseActivity {

    private String appoint_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        appoint_id = intent.getStringExtra("appoint_id");
        String topic_id = intent.getStringExtra("topic_id");
        String type = intent.getStringExtra("type");

        ImageButton ib_back_td = findViewById(R.id.ib_back_td);
        ib_back_td.setOnClickListener(v -> finish());
        TextView id_tv_content_td = findViewById(R.id.id_tv_content_td);
        id_tv_content_td.setText("约见编号：" + appoint_id + "\n话题编号：" + topic_id + "\n来源：" + type);
    }

    /**
     * 预约: the way ("online" or the meeting mode) chosen in TopicAppointModeDialog, with its price
     * and time, goes to the appointment payment.
     */
    public void initIntentNext(String topic_id, String way, String price, String time) {
        Intent intent = new Intent(this, AppointmentPayActivity.class);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("way", way);
        intent.putExtra("price", price);
        intent.putExtra("time", time);
        intent.putExtra("appoint_id", appoint_id);
        startActivity(intent);
    }
}
