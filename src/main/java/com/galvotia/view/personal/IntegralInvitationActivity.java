package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 积分排行, opened from the integral screen's ranking entry.
 */
public class IntegralInvitationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_invitation;
    }

    @Override
    public void initView() {
        TextView id_tv_title_ii = findViewById(R.id.id_tv_title_ii);
        id_tv_title_ii.setText("积分排行");
        findViewById(R.id.ib_back_ii).setOnClickListener(v -> finish());
    }
}
