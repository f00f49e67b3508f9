/*
 * Shows one agent's team distribution records a page at a time, under a header filled straight
 * from intent extras: avatar, name and an optional team size. initView fills the header and
 * resolves the mechanism id. It then wires a pull, a load-more and a posted first load, and each
 * of these sets page and isRefresh before calling initDistribution. The response takes countPage
 * from meta.last_page, which load-more compares with page. Any request error or an empty data
 * array empties the list and shows the blank page.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentDistributionDetailsAdapter;
import com.galvotia.view.personal.bean.MechanismAgencyList;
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
 * TA的团队: the agent handed over by the team list and the owner query (uid, name, avatar, team
 * size) or by the subordinate list (uid, mechanism id), and what TA's team distributed with my
 * earnings from it, page by page through AgentDistributionDetailsAdapter.
 */
public class AgentDistributionDetailsActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_distribution_add;
    private View id_utils_blank_page;

    private AgentDistributionDetailsAdapter mAdapter;
    private String uid;
    private String mechanism_id;
    /**
     * page is the last page requested, counting from 1. countPage stays 0 until a response
     * arrives, so an early load-more only shows no-more.
     */
    private int page = 1, countPage;
    /**
     * true makes the response replace the rows; false makes it append them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_distribution_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        // 上下级列表带机构id, 团队列表与归属查询不带
        mechanism_id = intent.getStringExtra("mechanism_id");
        // A missing or empty extra falls back to the mechanism id stored in shared preferences, so
        // every request carries one.
        if (TextUtils.isEmpty(mechanism_id)) {
            mechanism_id = SharedPreferencesUtil.getMechanismId(this);
        }
        findViewById(R.id.ib_back_add).setOnClickListener(v -> onBackPressed());
        ImageView id_iv_avatar_add = findViewById(R.id.id_iv_avatar_add);
        // DiskCacheStrategy.NONE keeps the avatar out of Glide's disk cache. The default head
        // picture is shown while the image loads.
        Glide.with(this)
                .load(intent.getStringExtra("avatar"))
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.default_head_picture))
                .into(id_iv_avatar_add);
        TextView id_tv_name_add = findViewById(R.id.id_tv_name_add);
        // Shown exactly as passed.
        id_tv_name_add.setText(intent.getStringExtra("name"));
        // 团队人数, 没有时不显示
        TextView id_tv_amount_add = findViewById(R.id.id_tv_amount_add);
        String amount = intent.getStringExtra("amount");
        if (TextUtils.isEmpty(amount)) {
            id_tv_amount_add.setVisibility(View.GONE);
        } else {
            // Html.fromHtml turns the font tag into spans. For amount 12 the text reads 团队：12人,
            // with the number and unit in the inline colour.
            id_tv_amount_add.setText(Html.fromHtml("团队：<font color='#333333'>" + amount + "人</font>"));
        }
        id_rrv_distribution_add = findViewById(R.id.id_rrv_distribution_add);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new AgentDistributionDetailsAdapter(this);
        // One colour value is used for all three refresh-indicator colours.
        id_rrv_distribution_add.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_distribution_add.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_distribution_add.setAdapter(mAdapter);
        id_rrv_distribution_add.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initDistribution();
        });
        id_rrv_distribution_add.setLoadMoreAction(() -> {
            // Loads more only while countPage exceeds the last page requested. For example,
            // last_page 4 with page 2 fetches more.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initDistribution();
            } else {
                id_rrv_distribution_add.showNoMore();
            }
        });
        // Posted so the first load runs after initView returns. The indicator is shown by hand
        // because no pull started it.
        id_rrv_distribution_add.post(() -> {
            id_rrv_distribution_add.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initDistribution();
        });
    }

    /**
     * TA团队的分销明细
     */
    private void initDistribution() {
        // With no connection nothing is requested and the list stays as it was.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // This list is served from SERVER_PATH_I, not SERVER_PATH. params is empty and is passed
        // both to the builder and to the call.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(params)
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: beside 我的团队 (/api/api/agent/invite/agent?page=), answered as it is
        novate.get("/api/api/agent/invite/agent/distribution?uid=" + uid + "&mechanism_id=" + mechanism_id
                + "&page=" + page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Every error, whatever its code, is shown as an empty team: rows cleared,
                // load-more stopped, indicator dismissed and blank page shown.
                LogUtils.e("LIJIE", "TA的团队onError－－－");
                mAdapter.clear();
                id_rrv_distribution_add.noMore();
                id_rrv_distribution_add.dismissSwipeRefresh();
                id_utils_blank_page.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " TA的团队onNext－－－" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // This response keeps its paging in meta.last_page and its rows in a top-level
                    // data array, not in data.pageCount and data.item. A missing meta or last_page
                    // throws into the catch below.
                    countPage = jsonObject.getJSONObject("meta").getInt("last_page");
                    JSONArray data = jsonObject.optJSONArray("data");
                    if (data != null && data.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        List<MechanismAgencyList> list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            // Each row is mapped by Gson onto MechanismAgencyList, the same bean
                            // the invitation details list uses.
                            list.add(new Gson().fromJson(data.getJSONObject(i).toString(), MechanismAgencyList.class));
                        }
                        // Only a refresh dismisses the indicator here; a load-more appends its
                        // rows.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_distribution_add.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // A null or empty data array, on any page, clears every row and shows the
                        // blank page.
                        mAdapter.clear();
                        id_rrv_distribution_add.noMore();
                        id_rrv_distribution_add.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    // Failures are only printed; the rows are left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
