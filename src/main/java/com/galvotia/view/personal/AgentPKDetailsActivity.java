/*
 * Shows one PK round's ranking in a pull-to-refresh list that grows page by page. initView reads
 * the round id, title and number from the launching intent, wires the refresh and load-more
 * actions, and posts a first refresh. Every path ends in initRanking, which fetches the page held
 * in the shared page field. The fields page, countPage and isRefresh carry each request's intent
 * into its asynchronous callback, where isRefresh decides whether the arriving page replaces the
 * list or is appended to it.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentPKDetails;
import com.galvotia.view.personal.adapter.AgentPKDetailsAdapter;
import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理商PK详情: one PK round (bid) opened from the PK list under its title and number, its ranking
 * page by page through AgentPKDetailsAdapter (medals for the first three).
 */
public class AgentPKDetailsActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_pk_details_apkd;
    private View id_utils_blank_page;

    private AgentPKDetailsAdapter mAdapter;
    /**
     * Round id from the bid extra, concatenated into the request path as is, so a missing extra
     * puts the text null in the path.
     */
    private String bid;
    /**
     * page is what the next request asks for; countPage is the pageCount of the latest response
     * and stays 0 until one arrives, so load-more before any response only shows no more.
     */
    private int page = 1, countPage;
    /**
     * Set before each request and read when it answers: true replaces the adapter's rows, false
     * appends to them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_pk_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        bid = intent.getStringExtra("bid");
        TextView id_tv_title_apkd = findViewById(R.id.id_tv_title_apkd);
        id_tv_title_apkd.setText(intent.getStringExtra("title_name"));
        // 期数
        TextView id_tv_num_apkd = findViewById(R.id.id_tv_num_apkd);
        // A missing num extra shows as 第null期, since Java string concatenation writes null as
        // text.
        id_tv_num_apkd.setText("第" + intent.getStringExtra("num") + "期");
        findViewById(R.id.ib_back_apkd).setOnClickListener(v -> onBackPressed());
        id_rrv_pk_details_apkd = findViewById(R.id.id_rrv_pk_details_apkd);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new AgentPKDetailsAdapter(this);
        id_rrv_pk_details_apkd.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_pk_details_apkd.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_pk_details_apkd.setAdapter(mAdapter);
        id_rrv_pk_details_apkd.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initRanking();
        });
        id_rrv_pk_details_apkd.setLoadMoreAction(() -> {
            // Compares against the page last requested, then derives the next page from rows held:
            // with countPage 3 and 20 rows after the first load, page becomes 20 / 20 + 1 = 2;
            // with 40 rows, 40 / 20 + 1 = 3.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initRanking();
            } else {
                id_rrv_pk_details_apkd.showNoMore();
            }
        });
        // Runs on the view's message queue after initView returns, so the spinner and first load
        // start once the list is attached.
        id_rrv_pk_details_apkd.post(() -> {
            id_rrv_pk_details_apkd.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initRanking();
        });
    }

    /**
     * 本期排行
     */
    private void initRanking() {
        // With no network the spinner is dismissed and nothing is requested, so the list keeps
        // whatever it shows.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_pk_details_apkd.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        // A fresh client per call, with the app's header and caching off, so every page is read
        // from the server.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: one round of the list's /v1/ranking-lists/blend-list/{mechanism id}, answered as it is
        novate.get("/v1/ranking-lists/blend-view/" + bid + "?page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "PK详情onError－－－");
                        id_rrv_pk_details_apkd.dismissSwipeRefresh();
                        // The blank page appears only when nothing has been loaded yet; rows
                        // already shown stay after an error.
                        if (mAdapter.getItemCount() == 0) {
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", " PK详情－－－" + str);
                            JSONObject data = new JSONObject(str).getJSONObject("data");
                            // pageCount is required: without it a JSONException is thrown before
                            // any row changes and is only printed.
                            countPage = data.getInt("pageCount");
                            JSONArray item = data.optJSONArray("item");
                            if (item != null && item.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrv_pk_details_apkd.setVisibility(View.VISIBLE);
                                List<AgentPKDetails> list = new ArrayList<>();
                                for (int i = 0; i < item.length(); i++) {
                                    // Each item goes through its JSON text into AgentPKDetails by
                                    // Gson.
                                    list.add(new Gson().fromJson(item.getJSONObject(i).toString(), AgentPKDetails.class));
                                }
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(list);
                                    id_rrv_pk_details_apkd.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(list);
                                }
                            } else {
                                // An absent or empty item array clears the rows whatever isRefresh
                                // was, marks the list as having no more and shows the blank page.
                                mAdapter.clear();
                                id_rrv_pk_details_apkd.noMore();
                                id_rrv_pk_details_apkd.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
