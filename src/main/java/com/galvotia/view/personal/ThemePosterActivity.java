package com.galvotia.view.personal;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.view.find.adapter.MechanismVIPPosterAdapter;

import java.util.ArrayList;

/**
 * 主题海报, opened from the poster promotion screen: a row of poster templates; a tapped one is
 * highlighted.
 */
public class ThemePosterActivity extends BaseActivity {

    private MechanismVIPPosterAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_poster;
    }

    @Override
    public void initView() {
        TextView id_tv_title_thp = findViewById(R.id.id_tv_title_thp);
        id_tv_title_thp.setText("主题海报");
        findViewById(R.id.ib_back_thp).setOnClickListener(v -> finish());
        RecyclerView id_rv_poster_thp = findViewById(R.id.id_rv_poster_thp);
        mAdapter = new MechanismVIPPosterAdapter(R.layout.item_share_cover_material, new ArrayList<>());
        id_rv_poster_thp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        id_rv_poster_thp.setAdapter(mAdapter);
    }

    /**
     * 加载更多: no further page is known here, so the end is shown.
     */
    public void initLoadMoreData() {
        mAdapter.ifShowMore(true);
    }

    /**
     * 选中海报
     */
    public void itemClick(int position) {
        mAdapter.clearSelection(position);
    }
}
