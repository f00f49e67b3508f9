/*
 * Shows a certification screen whose content comes entirely from its layout; the code only sets
 * the title text and lets the back button close the screen with finish().
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 个人认证, opened from the withdrawal screen and its auth dialog.
 */
public class WallatCertificationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallat_certification;
    }

    @Override
    public void initView() {
        TextView id_tv_title_wc = findViewById(R.id.id_tv_title_wc);
        id_tv_title_wc.setText("个人认证");
        findViewById(R.id.ib_back_wc).setOnClickListener(v -> finish());
    }
}
