/*
 * Paged set-meal list with pull-to-refresh and load-more on a RefreshRecyclerView. The refresh,
 * load-more and first-show actions only update the shared state isRefresh and page. Load-more
 * works out the next page from how many items the adapter already holds, and it shows the no-more
 * footer once page has reached countPage.
 */
package com.galvotia.view.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.SetMealListAdapter;

public class SetMealListActivity extends BaseActivity{

    public boolean isRefresh;
    /**
     * Pages are numbered from 1; a refresh always resets to 1.
     */
    public int page = 1;
    /**
     * Total page count, compared against page to decide whether load-more continues.
     */
    private int countPage;
    private final int limit = 10;

    @BindView(R.id.id_rrl_set_meal_list) RefreshRecyclerView id_rrl_set_meal_list;
    @BindView(R.id.id_utils_blank_page_sml) View id_utils_blank_page_sml;
    @BindView(R.id.id_ib_back_sml) ImageButton id_ib_back_sml;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        initConfigure();
    }


    /**
     * RecyclerView设置
     */
    private void initConfigure() {
        SetMealListAdapter mealListAdapter = new SetMealListAdapter(this);
        // The same colour is passed three times, so the refresh spinner stays one colour.
        id_rrl_set_meal_list.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_set_meal_list.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_set_meal_list.setAdapter(mealListAdapter);
        id_rrl_set_meal_list.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
        });
        id_rrl_set_meal_list.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mealListAdapter != null) {
                    // The next page follows from the items loaded so far using integer division.
                    // With 25 items, 25 / 10 = 2, plus 1 gives page 3.
                    page = mealListAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                }
            } else {
                // Reached when countPage is not greater than page; this includes a countPage of 0.
                id_rrl_set_meal_list.showNoMore();
            }
        });
        // post runs this after the list is attached and laid out, so the refresh indicator can
        // show on first display. It sets the same state as a manual pull.
        id_rrl_set_meal_list.post(() -> {
            id_rrl_set_meal_list.showSwipeRefresh();
            isRefresh = true;
            page = 1;
        });
    }


    /**
     * 退出页面
     */
    @OnClick(R.id.id_ib_back_sml)
    public void initBack(){
        onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_meal_list;
    }


}
