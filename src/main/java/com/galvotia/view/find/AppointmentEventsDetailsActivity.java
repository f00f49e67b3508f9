package com.galvotia.view.find;

import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 约见详情: the appointment-event page, opened with the id of the meeting it shows.
 */
public class AppointmentEventsDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_events_details;
    }

    @Override
    public void initView() {
        String meets_id = getIntent().getStringExtra("meets_id");

        ImageButton ib_back_aed = findViewById(R.id.ib_back_aed);
        ib_back_aed.setOnClickListener(v -> finish());
        TextView id_tv_content_aed = findViewById(R.id.id_tv_content_aed);
        id_tv_content_aed.setText("约见编号：" + meets_id);
    }
}
