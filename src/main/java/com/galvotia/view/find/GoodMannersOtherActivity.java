package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 赠送好友: after a column was bought as a gift, the page that gives it to a friend; opened with
 * the bought goods id.
 */
public class GoodMannersOtherActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_manners_other;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String good_id = intent.getStringExtra("good_id");

        ImageButton ib_back_gmo = findViewById(R.id.ib_back_gmo);
        ib_back_gmo.setOnClickListener(v -> finish());
        TextView id_tv_content_gmo = findViewById(R.id.id_tv_content_gmo);
        id_tv_content_gmo.setText("商品编号：" + good_id);
    }
}
