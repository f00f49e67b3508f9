/*
 * Withdrawal summary screen. It shows a fixed title plus three lines built from string extras of
 * the launching intent: bank name, card tail digits and amount. Back only finishes.
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 提现详情, shown after a withdrawal was submitted.
 */
public class PresentParticularsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_present_particulars;
    }

    @Override
    public void initView() {
        TextView id_tv_title_pp = findViewById(R.id.id_tv_title_pp);
        id_tv_title_pp.setText("提现详情");
        // 传入的数据
        TextView id_tv_content_pp = findViewById(R.id.id_tv_content_pp);
        // All three extras are read as strings, so each must be put into the intent as a String.
        // An absent extra displays as "null".
        id_tv_content_pp.setText("到账银行：" + getIntent().getStringExtra("bank_name")
                + "\n" + "银行卡尾号：" + getIntent().getStringExtra("bank_number_end")
                + "\n" + "提现金额：" + getIntent().getStringExtra("recharge_amount"));
        findViewById(R.id.ib_back_pp).setOnClickListener(v -> finish());
    }
}
