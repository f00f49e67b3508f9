package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

/**
 * 我的关注, opened from the personal area's tile.
 */
public class MyFollowAnchorActivity extends BaseActivity {

    @BindView(R.id.id_rrl_follow_anchor)
    RefreshRecyclerView id_rrl_follow_anchor;
    @BindView(R.id.ib_back_fa)
    ImageButton ib_back_fa;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow_anchor;
    }

    @Override
    public void initView() {
        TextView id_tv_title_fa = findViewById(R.id.id_tv_title_fa);
        id_tv_title_fa.setText("我的关注");
    }

    @OnClick(R.id.ib_back_fa)
    public void initOnBack() {
        finish();
    }
}
