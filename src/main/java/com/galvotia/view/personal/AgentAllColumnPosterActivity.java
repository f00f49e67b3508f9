/*
 * Fetches the column posters of one mechanism a page at a time and shows them in a pull-to-refresh
 * list. initView wires three triggers to initHttpData: a pull, a load-more and one posted first
 * load. Each trigger sets page and isRefresh before it calls initHttpData. The response writes
 * countPage, which the next load-more compares with page, and it either replaces or extends the
 * adapter's rows. A 404 or an empty item array empties the list and reveals the blank-page view;
 * other errors only show a toast.
 */
package com.galvotia.view.personal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentAllColumnPosterAdapter;
import com.galvotia.view.personal.bean.ColumnPoster;
import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏海报, opened from the poster promotion screen with the mechanism id: the mechanism's columns
 * with their posters, page by page through AgentAllColumnPosterAdapter; a tap opens the column's
 * share material.
 */
public class AgentAllColumnPosterActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_column_poster_aacp;
    /**
     * Empty-state view: shown when there are no posters, and hidden again as soon as a non-empty
     * page arrives.
     */
    private View id_utils_blank_page;

    private AgentAllColumnPosterAdapter mAdapter;
    private String mechanisms_id;
    /**
     * page is the last page requested, counting from 1. countPage is the page count from the
     * latest response and stays 0 until one arrives, so a load-more before then only shows
     * no-more.
     */
    private int page = 1, countPage;
    /**
     * Written by whichever trigger starts a request and read by the response handler: true
     * replaces the rows, false appends them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_all_column_poster;
    }

    @Override
    public void initView() {
        // Read once and concatenated into every request path.
        mechanisms_id = getIntent().getStringExtra("mechanisms_id");
        findViewById(R.id.ib_back_aacp).setOnClickListener(v -> onBackPressed());
        id_rrv_column_poster_aacp = findViewById(R.id.id_rrv_column_poster_aacp);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new AgentAllColumnPosterAdapter(this);
        // One colour value is used for all three refresh-indicator colours.
        id_rrv_column_poster_aacp.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_column_poster_aacp.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_column_poster_aacp.setAdapter(mAdapter);
        //刷新
        id_rrv_column_poster_aacp.setRefreshAction(() -> {
            // A pull restarts from the first page and marks the request as a refresh, so the
            // response replaces the list instead of appending to it.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //自动加载更多
        id_rrv_column_poster_aacp.setLoadMoreAction(() -> {
            // True only while the server has reported pages beyond the last one requested. With
            // countPage 3, page 2 loads more, while page 3 shows no-more.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initHttpData();
            } else {
                id_rrv_column_poster_aacp.showNoMore();
            }
        });
        // Posted so the first load runs from the message queue after initView returns. It shows
        // the indicator itself because no pull started it.
        id_rrv_column_poster_aacp.post(() -> {
            id_rrv_column_poster_aacp.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 专栏海报列表数据
     */
    private void initHttpData() {
        // Left empty: the id and page travel in the path and query string built below.
        HashMap<String, Object> parameters = new HashMap<>();
        // A new client is built for every request, carrying the app's headers, with caching and
        // logging turned off.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: beside the activity posters' /v1/posters/activity/{mechanism id}, answered as it is
        novate.get("/v1/posters/lanmu/" + mechanisms_id + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError 专栏海报－－－" + e.getCode());
                // The indicator is dismissed for every error, before the code is checked.
                id_rrv_column_poster_aacp.dismissSwipeRefresh();
                // A 404 is handled as no posters: rows cleared, load-more stopped and the blank
                // page shown. Any other code keeps the rows and shows the network error toast.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrv_column_poster_aacp.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showCustomToast(AgentAllColumnPosterActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", "专栏海报－－－" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // Throws JSONException if data or pageCount is absent. That exception lands in
                    // the catch below.
                    countPage = data.getInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    if (item != null && item.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        List<ColumnPoster> list = new ArrayList<>();
                        for (int i = 0; i < item.length(); i++) {
                            // Each element is turned back into a string and mapped onto
                            // ColumnPoster by Gson.
                            list.add(new Gson().fromJson(item.getJSONObject(i).toString(), ColumnPoster.class));
                        }
                        // Only a refresh dismisses the indicator here; a load-more appends after
                        // the rows already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_column_poster_aacp.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // A null or empty item array, on any page, clears every row, stops
                        // load-more and shows the blank page.
                        mAdapter.clear();
                        id_rrv_column_poster_aacp.noMore();
                        id_rrv_column_poster_aacp.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    // Read and parse failures are only printed; the rows stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }
}
