package com.galvotia.view.personal;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.RoundImageView;

/**
 * 问题描述 of one appointment, opened from the appointment list with the asker's identity, the
 * appointment record id and its time label.
 */
public class MyAppointmentDescribeActivity extends BaseActivity {

    @BindView(R.id.id_riv_avatar_mad)
    RoundImageView id_riv_avatar_mad;
    @BindView(R.id.id_tv_nickname_mad)
    TextView id_tv_nickname_mad;
    @BindView(R.id.id_tv_hint_mad)
    TextView id_tv_hint_mad;
    @BindView(R.id.id_tv_created_at_mad)
    TextView id_tv_created_at_mad;
    @BindView(R.id.id_tv_title_mad)
    TextView id_tv_title_mad;
    @BindView(R.id.id_tv_content_mad)
    TextView id_tv_content_mad;
    @BindView(R.id.id_ll_image_list_mad)
    LinearLayout id_ll_image_list_mad;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment_describe;
    }

    @Override
    public void initView() {
        id_tv_title_mad.setText("问题描述");
        // 传入的数据
        id_tv_hint_mad.setText(getIntent().getStringExtra("hint"));
        id_tv_content_mad.setText("身份：" + getIntent().getStringExtra("identity")
                + "\n记录ID：" + getIntent().getStringExtra("loggor_id"));
    }

    @OnClick(R.id.id_ib_back_mad)
    public void initBack() {
        finish();
    }
}
