/*
 * Shows the amount of a completed recharge, taken from the "money" intent extra, and closes the
 * screen when either of its two buttons is clicked.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

public class RechargeSuccessActivity extends BaseActivity {

    @BindView(R.id.id_tv_money_rs)
    TextView id_tv_money_rs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initView() {

        initIntent();

    }

    @OnClick(R.id.id_ib_back_rs)
    public void initComplete(){

        onBackPressed();

    }

    @OnClick(R.id.id_tv_complete_rs)
    public void initBack(){

        onBackPressed();

    }

    private void initIntent() {

        Intent intent = getIntent();
        String money = intent.getStringExtra("money");

        // If the extra is missing, getStringExtra returns null and the concatenation displays the
        // text null after the prefix character.
        id_tv_money_rs.setText("\uffe5" + money);

    }
}
