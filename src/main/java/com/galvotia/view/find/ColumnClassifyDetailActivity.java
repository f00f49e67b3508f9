package com.galvotia.view.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 分类详情: one column category bought as a subscription, opened with the category's title and id;
 * with no column listed it shows the blank page.
 */
public class ColumnClassifyDetailActivity extends BaseActivity {

    @BindView(R.id.id_ib_back_ccd)
    ImageButton id_ib_back_ccd;
    @BindView(R.id.id_tv_title_ccd)
    TextView id_tv_title_ccd;
    @BindView(R.id.id_ib_share_ccd)
    ImageButton id_ib_share_ccd;
    @BindView(R.id.id_tv_classify_detail_name)
    TextView id_tv_classify_detail_name;
    @BindView(R.id.id_tv_classify_detail_content)
    TextView id_tv_classify_detail_content;
    @BindView(R.id.id_tv_classify_detail_price)
    TextView id_tv_classify_detail_price;
    @BindView(R.id.id_tv_classify_detail_value)
    TextView id_tv_classify_detail_value;
    @BindView(R.id.id_tv_classify_detail_province)
    TextView id_tv_classify_detail_province;
    @BindView(R.id.id_tv_classify_purchase_click)
    TextView id_tv_classify_purchase_click;
    @BindView(R.id.id_rv_classify_detail_list)
    RecyclerView id_rv_classify_detail_list;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_rl_classify_show)
    RelativeLayout id_rl_classify_show;
    @BindView(R.id.id_iv_classify_image)
    ImageView id_iv_classify_image;

    @Override
    public int getLayoutId() {
        return R.layout.activity_column_classify_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String category_title = intent.getStringExtra("category_title");
        String category_id = intent.getStringExtra("category_id");

        id_ib_back_ccd.setOnClickListener(v -> finish());
        id_tv_title_ccd.setText(category_title);
        id_tv_classify_detail_name.setText(category_title);
        id_tv_classify_detail_content.setText("分类编号：" + category_id);
        id_rv_classify_detail_list.setLayoutManager(new LinearLayoutManager(this));
        id_utils_blank_page.setVisibility(View.VISIBLE);
    }
}
