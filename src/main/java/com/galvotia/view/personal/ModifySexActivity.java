/*
 * Lets the user pick a sex and returns it to the caller with RESULT_OK as the string code "1" or
 * "2" in the "setSex" extra; the current value arrives in "sex" and is only displayed.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 性别: shows the current sex and hands the chosen one back to ModifyingDataActivity as "setSex"
 * ("1" 男, "2" 女).
 */
public class ModifySexActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_sex;
    }

    @Override
    public void initView() {
        TextView id_tv_title_msx = findViewById(R.id.id_tv_title_msx);
        id_tv_title_msx.setText("性别");
        TextView id_tv_current_msx = findViewById(R.id.id_tv_current_msx);
        id_tv_current_msx.setText("当前：" + getIntent().getStringExtra("sex"));
        findViewById(R.id.ib_back_msx).setOnClickListener(v -> finish());
        findViewById(R.id.id_tv_man_msx).setOnClickListener(v -> initSex("1"));
        findViewById(R.id.id_tv_woman_msx).setOnClickListener(v -> initSex("2"));
    }

    /**
     * Both choices share this path, and the result is set before finish so it is delivered when
     * the screen closes.
     */
    private void initSex(String sex) {
        Intent data = new Intent();
        data.putExtra("setSex", sex);
        setResult(RESULT_OK, data);
        finish();
    }
}
