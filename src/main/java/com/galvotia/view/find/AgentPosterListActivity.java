package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 邀请伙伴海报: the list of agent posters; with no poster to show it shows the blank page.
 */
public class AgentPosterListActivity extends BaseActivity {

    @BindView(R.id.id_rv_agent_list)
    RecyclerView id_rv_agent_list;
    @BindView(R.id.id_ib_back_apl)
    ImageButton id_ib_back_apl;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_srl_agent_poster)
    SwipeRefreshLayout id_srl_agent_poster;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_poster_list;
    }

    @Override
    public void initView() {
        id_rv_agent_list.setLayoutManager(new LinearLayoutManager(this));
        id_utils_blank_page.setVisibility(View.VISIBLE);
        id_srl_agent_poster.setOnRefreshListener(() -> id_srl_agent_poster.setRefreshing(false));
    }

    @OnClick(R.id.id_ib_back_apl)
    public void initOnBack() {
        finish();
    }
}
