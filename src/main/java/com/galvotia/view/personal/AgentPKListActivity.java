/*
 * Shows a paged ranking list for the mechanism id stored in preferences, loaded from the server
 * into a pull-to-refresh list. initView builds the Novate client first and then wires the list, so
 * the client exists before any request is made. Refresh, load-more and the first posted load each
 * set the shared page and isRefresh fields and then call initRanking. That method's response
 * callback reads those fields to decide whether to replace or append rows. countPage, taken from
 * each response, decides whether load-more sends another request.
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
import com.galvotia.view.find.bean.AgentPKList;
import com.galvotia.view.personal.adapter.AgentPKListAdapter;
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
 * 类名：机构pk列表
 */
public class AgentPKListActivity extends BaseActivity {

    @BindView(R.id.id_rrl_agent_pk_list)
    RefreshRecyclerView id_rrl_agent_pk_list;//机构pk列表
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;//空白页
    /**
     * 1-based page number sent in the query string; it is reset to 1 on refresh and recomputed
     * from the adapter's row count on load-more.
     */
    private int page = 1;
    /**
     * Total page count from the last response's pageCount; it is 0 until the first reply arrives,
     * so load-more before then only shows no more.
     */
    private int countPage;
    /**
     * True for refresh and the first load, so the response clears the adapter before adding rows;
     * false for load-more, which appends.
     */
    private boolean isRefresh;
    private Novate novate;
    /**
     * Stays empty; the page number travels in the URL instead of in these parameters.
     */
    private Map<String, Object> parameters = new HashMap<>();
    private List<AgentPKList> mDatas;
    private AgentPKListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_pk_list;
    }

    @Override
    public void initView() {
        // 初始化Novate服务
        initNovate();
        // 初始化界面
        initConfigure();
    }

    /**
     * 返回
     */
    @OnClick(R.id.id_ib_back_apl)
    public void initBack() {
        this.onBackPressed();
    }

    /**
     * 初始化Novate服务
     */
    private void initNovate() {
        // With a stored token, requests carry the header from AppUtils.getHeader; without one,
        // they carry none. The choice is made once per initView, so a login after that does not
        // change this client.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
    }

    /**
     * 初始化界面
     */
    private void initConfigure() {
        mAdapter = new AgentPKListAdapter(this);
        // The same color value is passed for all three spinner colors.
        id_rrl_agent_pk_list.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrl_agent_pk_list.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_agent_pk_list.setAdapter(mAdapter);
        id_rrl_agent_pk_list.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrl_agent_pk_list.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // Loads only while pages remain; for example countPage 3 and page 2 sends a request,
            // while countPage 3 and page 3 shows no more.
            if (countPage > page) {
                if (mAdapter != null) {
                    // Derives the next page from the rows already shown, assuming 20 per page: 40
                    // rows gives 40 / 20 + 1 = 3, and 39 rows gives 1 + 1 = 2 by integer division.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_agent_pk_list.showNoMore();
            }
        });
        // Posted so that it runs once the list is attached; it shows the spinner and starts the
        // first page load in refresh mode.
        id_rrl_agent_pk_list.post(() -> {
            LogUtils.e("LIJIE", "post");
            id_rrl_agent_pk_list.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 获取数据
     */
    private void initHttpData() {
        // 获取机构PK列表
        initRanking();
    }

    /**
     * 获取机构PK列表
     */
    private void initRanking() {
        // Offline the method returns without a request, stopping the spinner and leaving the list
        // unchanged.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrl_agent_pk_list.dismissSwipeRefresh();
            return;
        }
        // The request path combines the stored mechanism id with the current page, e.g. page 2
        // ends in "?page=2".
        novate.get("/v1/ranking-lists/blend-list/" + SharedPreferencesUtil.getMechanismId(this) + "?page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Errors are logged and the spinner is dismissed; the blank page is not
                        // shown.
                        LogUtils.e("LIJIE", "onError－－－");
                        id_rrl_agent_pk_list.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            // The whole body is read into memory and decoded with the platform's
                            // default charset.
                            String str = new String(requestBody.bytes());
                            LogUtils.e("LIJIE", " 获取机构pk榜列表－－－" + str);
                            JSONObject jsonObject = new JSONObject(str);
                            // getJSONObject, getInt and getString throw when a key is missing; the
                            // catch below only prints the trace, so the spinner and list stay as
                            // they were.
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A new list is built for each response, holding only this page's
                            // rows.
                            mDatas = new ArrayList<>();
                            countPage = data.getInt("pageCount");
                            JSONArray item = data.getJSONArray("item");
                            if (item != null && item.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrl_agent_pk_list.setVisibility(View.VISIBLE);
                                for (int i = 0; i < item.length(); i++) {
                                    JSONObject itemObj = item.getJSONObject(i);
                                    AgentPKList agentPKList = new AgentPKList();
                                    agentPKList.setBid(itemObj.getString("bid"));
                                    agentPKList.setTitle(itemObj.getString("title"));
                                    agentPKList.setContent(itemObj.getString("content"));
                                    mDatas.add(agentPKList);
                                }
                                mAdapter.setDatas(mDatas);
                                // A refresh replaces all rows and stops the spinner; load-more
                                // appends this page to the rows already shown.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mDatas);
                                    id_rrl_agent_pk_list.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mDatas);
                                }
                            } else {
                                // An empty page clears every row, even during load-more, then
                                // marks the list as having no more pages and shows the blank page.
                                mAdapter.clear();
                                id_rrl_agent_pk_list.noMore();
                                id_rrl_agent_pk_list.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Empty override; pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
