package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 我的收藏, opened from the personal area's tile.
 */
public class CollectionVideoOrAppointmentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_video_or_appointment;
    }

    @Override
    public void initView() {
        TextView id_tv_title_cvoa = findViewById(R.id.id_tv_title_cvoa);
        id_tv_title_cvoa.setText("我的收藏");
        findViewById(R.id.ib_back_cvoa).setOnClickListener(v -> finish());
    }
}
