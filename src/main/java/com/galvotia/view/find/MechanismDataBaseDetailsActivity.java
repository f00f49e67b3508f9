package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 资料详情: one entry of the mechanism's database, opened with its id and the mechanism id.
 */
public class MechanismDataBaseDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_database_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String rep_id = intent.getStringExtra("rep_id");
        String mechanisms_id = intent.getStringExtra("mechanisms_id");

        ImageButton ib_back_mdd = findViewById(R.id.ib_back_mdd);
        ib_back_mdd.setOnClickListener(v -> finish());
        TextView id_tv_content_mdd = findViewById(R.id.id_tv_content_mdd);
        id_tv_content_mdd.setText("资料编号：" + rep_id + "\\n机构编号：" + mechanisms_id);
    }
}
