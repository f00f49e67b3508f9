/*
 * Shows a fixed title and a text built from the passed live id and role; back finishes the screen.
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 直播已结束, shown when a live room is left.
 */
public class LiveEndActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_end;
    }

    @Override
    public void initView() {
        TextView id_tv_title_le = findViewById(R.id.id_tv_title_le);
        id_tv_title_le.setText("直播已结束");
        // 传入的数据
        TextView id_tv_content_le = findViewById(R.id.id_tv_content_le);
        // is_anchor 1 shows 主播; any other value, including a missing extra (default 0), shows 观众.
        // A missing live_id prints as "null".
        id_tv_content_le.setText("直播ID：" + getIntent().getStringExtra("live_id")
                + "\n" + "身份：" + (getIntent().getIntExtra("is_anchor", 0) == 1 ? "主播" : "观众"));
        findViewById(R.id.ib_back_le).setOnClickListener(v -> finish());
    }
}
