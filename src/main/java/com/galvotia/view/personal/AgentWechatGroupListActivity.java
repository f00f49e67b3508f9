/*
 * Shows a paged list of group entries fetched from the server in a pull-to-refresh list, with a
 * placeholder view when a response has no items. Setup in initView wires a refresh action and a
 * load-more action. Both set page and isRefresh and then call the same request, and the first load
 * is posted so it runs once the list is attached. The response handler stores the total page count
 * in countPage, which load-more compares with page. It then replaces or appends adapter rows
 * according to isRefresh.
 */
package com.galvotia.view.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentWechatGroupListAdapter;
import com.galvotia.view.personal.bean.AgentWechatGroupList;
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

public class AgentWechatGroupListActivity extends BaseActivity {

    /**
     * One-based page number sent with the next request; reset to 1 on refresh and recomputed from
     * the adapter size on load-more.
     */
    private int page = 1;
    private Map<String, Object> parameters = new HashMap<>();
    private AgentWechatGroupListAdapter mAdapter;
    private List<AgentWechatGroupList> mDatas;
    /**
     * Set just before each request and read in the response handler: true clears the adapter
     * before adding rows, false only appends.
     */
    private boolean isRefresh;// 是否刷新
    private int limit = 20;// 默认每页个数
    /**
     * Filled from last_page in each response; it is 0 until the first response arrives, so a
     * load-more before then goes straight to showNoMore.
     */
    private int countPage;// 分页总页数数

    @BindView(R.id.id_rrl_we_chat_group_list_wgl) RefreshRecyclerView id_rrl_we_chat_group_list_wgl;
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;// 无数据时占位View

    @OnClick({R.id.id_ib_back_awgl})
    public void initBack() {// 返回
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_wechat_group_list;
    }

    @Override
    public void initView() {
        initConfigure();
    }

    private void initConfigure() {
        mAdapter = new AgentWechatGroupListAdapter(this);

        id_rrl_we_chat_group_list_wgl.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_we_chat_group_list_wgl.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_we_chat_group_list_wgl.setAdapter(mAdapter);

        id_rrl_we_chat_group_list_wgl.setRefreshAction(() -> {// 下拉刷新
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_rrl_we_chat_group_list_wgl.setLoadMoreAction(() -> {// 上拉加载
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page comes from how many rows are already shown: with limit 20 and
                    // 40 rows, 40 / 20 + 1 = 3.
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_we_chat_group_list_wgl.showNoMore();
            }
        });

        // Posted so the spinner and the first request start after the view is attached; it sets
        // the same state a pull-down refresh does.
        id_rrl_we_chat_group_list_wgl.post(() -> {
            id_rrl_we_chat_group_list_wgl.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initRanking();
    }

    private void initRanking() {
        // Both guards return silently, so no request is sent and the list keeps its current rows.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)// 不打印请求信息
                .build();

        // Paging values travel in the query string; nothing in this class adds entries to
        // parameters.
        novate.get("/api/api/spread/index?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                + "&limit=" + limit + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String value = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 引导加群 列表－－－" + value);
                    JSONObject mJSONObject = new JSONObject(value);
                    JSONObject dataJSONObject = mJSONObject.getJSONObject("data");
                    // Stored before the rows are parsed, so the next load-more compares against
                    // the server's latest page count.
                    countPage = dataJSONObject.getInt("last_page");
                    mDatas = new ArrayList<>();
                    JSONArray listJSONArray = dataJSONObject.getJSONArray("data");
                    // A non-empty page hides the placeholder and shows the list. An empty array
                    // clears the adapter, marks no more, stops the spinner and shows the
                    // placeholder.
                    if (listJSONArray != null && listJSONArray.length() > 0) {

                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_we_chat_group_list_wgl.setVisibility(View.VISIBLE);

                        for (int i = 0; i < listJSONArray.length(); i++) {
                            JSONObject rankingJSONObject = listJSONArray.getJSONObject(i);

                            AgentWechatGroupList mAgentWechatGroupList = new AgentWechatGroupList();

                            mAgentWechatGroupList.setId(rankingJSONObject.getString("id"));
                            mAgentWechatGroupList.setName(rankingJSONObject.getString("name"));
                            mAgentWechatGroupList.setReward_content(rankingJSONObject.getString("spread_reward_content"));

                            mDatas.add(mAgentWechatGroupList);
                        }

                        // A refresh replaces the rows and stops the spinner; a load-more only
                        // appends.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrl_we_chat_group_list_wgl.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        mAdapter.clear();
                        id_rrl_we_chat_group_list_wgl.noMore();
                        id_rrl_we_chat_group_list_wgl.dismissSwipeRefresh();

                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
