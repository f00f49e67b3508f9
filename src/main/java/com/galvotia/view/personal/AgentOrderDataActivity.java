/*
 * Shows a paged list of oversell orders for an agent, fetched from the server and filterable by
 * order type. initView wires the listeners, reads the agent id from the intent, starts loading the
 * type list and triggers the first page load. Every load goes through initHttpData into
 * initOrderOversell, which builds its request from the shared page, isRefresh and
 * events_order_type fields. A refresh or a type change resets page to 1 and replaces the list,
 * while load-more derives the next page from the adapter size and appends. The type list, once
 * loaded, fills two four-column grids, one in the collapsing header and one in a drop-down panel.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.bean.MechanismsEventName;
import com.galvotia.view.personal.adapter.AgentEventsNameAdapter;
import com.galvotia.view.personal.adapter.IAmAgentAdapter;
import com.galvotia.view.personal.bean.IAmAgent;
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

public class AgentOrderDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back_aod)
    ImageButton ib_back_aod;
    @BindView(R.id.id_rrv_order_events_mule)
    RefreshRecyclerView id_rrv_order_events_mule;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_rv_order_type)
    RecyclerView id_rv_order_type;
    @BindView(R.id.id_fl_order_screen)
    FrameLayout id_fl_order_screen;
    @BindView(R.id.id_view_order_line)
    View id_view_order_line;
    @BindView(R.id.id_fl_search_order)
    FrameLayout id_fl_search_order;
    @BindView(R.id.id_fl_search_team)
    FrameLayout id_fl_search_team;
    @BindView(R.id.id_ll_order_screen)
    LinearLayout id_ll_order_screen;
    @BindView(R.id.id_rv_agent_type)
    RecyclerView id_rv_agent_type;
    @BindView(R.id.id_al_under_events_agent)
    AppBarLayout id_al_under_events_agent;
    @BindView(R.id.id_scroll_view)
    ScrollView id_scroll_view;

    /**
     * True when the next response must replace the list (pull-to-refresh, first load, type
     * change); false when it is appended by load-more.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent as the page query parameter.
     */
    private int page = 1;
    /**
     * Last page number taken from the response meta; load-more continues only while it is greater
     * than page.
     */
    private int countPage;
    private IAmAgentAdapter mAdapter;
    /**
     * Type entries shown by both type grids; index 0 is the added "all" entry with id "0".
     */
    private List<MechanismsEventName> mEventNameDatas;
    private AgentEventsNameAdapter agentEventsNameAdapter;
    /**
     * Type id sent as the type query parameter; the start value "0" matches the id of the added
     * "all" entry.
     */
    private String events_order_type = "0";//代理订单类型
    /**
     * Rebuilt on each successful response; holds only that page's rows before they reach the
     * adapter.
     */
    private List<IAmAgent> mDatas;
    private AgentEventsNameAdapter mEventsNameAdapter;
    /**
     * Never null after initIntent, so the query string gets an empty value rather than the text
     * "null".
     */
    private String agent_uid;

    @Override
    public void initView() {
        // Listeners are set before the first load, and the type request is started before the
        // adapter exists; its reply arrives asynchronously and does not touch mAdapter.
        initListener();
        initIntent();
        initAgentOrderConfigure();
        mAdapter = new IAmAgentAdapter(this);
        //        设置下拉刷新的颜色
        id_rrv_order_events_mule.setSwipeRefreshColors(-34258, -34258, -34258);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        id_rrv_order_events_mule.setLayoutManager(linearManager);
        id_rrv_order_events_mule.setAdapter(mAdapter);
//        设置下拉监听
        id_rrv_order_events_mule.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
//        设置加载更多的监听
        id_rrv_order_events_mule.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mAdapter != null) {
                    // The page is recomputed from the rows already shown, assuming 20 rows per
                    // page: with 45 rows, 45 / 20 = 2, so page 3 is requested.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_order_events_mule.showNoMore();
            }
        });
        // Posting defers the first load until the view is attached, so the refresh spinner can be
        // shown before the request starts.
        id_rrv_order_events_mule.post(() -> {
            id_rrv_order_events_mule.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        agent_uid = intent.getStringExtra("agent_uid");
        if (TextUtils.isEmpty(agent_uid)) {
            agent_uid = "";
        }
    }

    private void initListener() {
        ib_back_aod.setOnClickListener(this);
        id_fl_search_team.setOnClickListener(this);
        id_fl_order_screen.setOnClickListener(this);
        id_fl_search_order.setOnClickListener(this);
        // Both type grids use four columns: the one in the collapsing header and the one in the
        // drop-down filter panel.
        id_rv_order_type.setLayoutManager(new GridLayoutManager(this, 4));
        id_rv_agent_type.setLayoutManager(new GridLayoutManager(this, 4));
        id_al_under_events_agent.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            //abs()安全取绝对值  getTotalScrollRange() 获取最大偏移量（可以折叠的高度）
            float scale = ((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
            if (scale == 1) {
                // When collapsed, the header grid is off screen, so the compact filter button is
                // shown in its place.
                id_fl_order_screen.setVisibility(View.VISIBLE);
            } else {
                id_fl_order_screen.setVisibility(View.GONE);
                id_view_order_line.setVisibility(View.GONE);
            }
        });
        id_rrv_order_events_mule.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change closes an open filter panel and brings back the compact
                // button.
                if (id_ll_order_screen != null) {
                    if (id_ll_order_screen.getVisibility() == View.VISIBLE) {
                        id_ll_order_screen.setVisibility(View.GONE);
                        id_fl_order_screen.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //---------------------订单超售-------------------------------------------------------------
    private void initOrderOversell() {
        // When offline, no request is made and the spinner is dismissed; the list, page and
        // isRefresh stay as they were set by the caller.
        boolean status = NetStatusUtil.getStatus(this);
        if (!status) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            if (id_rrv_order_events_mule != null) {
                id_rrv_order_events_mule.dismissSwipeRefresh();
            }
            return;
        }
        //创建参数
        HashMap<String, Object> paramsUpLogin = new HashMap<>();
        //创建请求对象
        Novate novateWxLogin = new Novate.Builder(this)
                .addParameters(paramsUpLogin)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // All query values go into the path itself; the parameter map stays empty. Example: page
        // 2, type "0" and no agent id give page=2&type=0&agent_uid=.
        novateWxLogin.get("/api/api/order/oversell/me?page=" + page + "&type=" + events_order_type + "&agent_uid=" + agent_uid, paramsUpLogin, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  代理订单---onError" + e);
                // On failure the spinner is cleared; only a failed refresh clears the list and
                // shows the blank page.
                if (isRefresh) {
                    mAdapter.clear();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
                if (id_rrv_order_events_mule != null) {
                    id_rrv_order_events_mule.noMore();
                    id_rrv_order_events_mule.dismissSwipeRefresh();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string_team = new String(responseBody.bytes());
                    LogUtils.e("--  代理订单---onNext" + string_team);
                    JSONObject jsonObject_team = new JSONObject(string_team);
                    JSONArray jsonArray_team = jsonObject_team.optJSONArray("data");
                    JSONObject meta = jsonObject_team.optJSONObject("meta");
                    // countPage is updated only when meta has entries, so a reply without meta
                    // leaves the previous last page in force.
                    if (meta != null && meta.length() > 0) {
                        countPage = meta.getInt("last_page");
                    }
                    if (jsonArray_team != null && jsonArray_team.length() > 0) {
                        //                        关闭空页面
                        id_utils_blank_page.setVisibility(View.GONE);
                        mDatas = new ArrayList<>();
                        for (int i = 0; i < jsonArray_team.length(); i++) {
                            // getString throws for any missing field, which ends parsing through
                            // the catch below; the user block is optional, so nickname and mobile
                            // stay unset when it is absent.
                            JSONObject object = jsonArray_team.getJSONObject(i);
                            IAmAgent iAmAgent = new IAmAgent();
                            iAmAgent.setOrder_sn(object.getString("order_sn"));
                            iAmAgent.setGoods_name(object.getString("goods_name"));
                            iAmAgent.setPrice(object.getString("price"));
                            iAmAgent.setTrue_price(object.getString("true_price"));
                            iAmAgent.setBuy_num(object.getString("buy_num"));
                            iAmAgent.setCreated_at(object.getString("created_at"));
                            JSONObject user = object.optJSONObject("user");
                            if (user != null) {
                                iAmAgent.setNick_name(user.getString("nickname"));
                                iAmAgent.setMobile(user.getString("mobile"));
                            }
                            mDatas.add(iAmAgent);
                        }
                        // A refresh swaps the whole list for this page and stops the spinner;
                        // load-more appends after the rows already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_order_events_mule.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // An empty page clears the list and shows the blank page on refresh; on
                        // load-more the rows already shown stay.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        id_rrv_order_events_mule.dismissSwipeRefresh();
                        id_rrv_order_events_mule.noMore();
                    }
                } catch (IOException | JSONException e) {
                    // A read or parse failure is only printed; the list and the blank page keep
                    // their current state.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_aod:
                onBackPressed();
                break;
            // Swaps the compact filter button for the expanded filter panel and its divider line.
            case R.id.id_fl_order_screen:
                id_fl_order_screen.setVisibility(View.GONE);
                id_ll_order_screen.setVisibility(View.VISIBLE);
                id_view_order_line.setVisibility(View.VISIBLE);
                break;
            case R.id.id_fl_search_order:
            // Both search entries open the same query screen with type 1.
            case R.id.id_fl_search_team:
                Intent intent = new Intent(this, OwnerQueryActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    //---------------------------------------------------------------------------------------------
    private void initAgentOrderConfigure() {
        //创建参数
        HashMap<String, Object> paramsUpLogin = new HashMap<>();
        // Without a stored token no type request is made, so neither grid gets an adapter and only
        // the default type "0" is used.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        //创建请求对象
        Novate novateWxLogin = new Novate.Builder(this)
                .addParameters(paramsUpLogin)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novateWxLogin.get("/api/api/order/types", paramsUpLogin, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  订单类型---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string_team = new String(responseBody.bytes());
                    LogUtils.e("--  订单类型---onNext" + string_team);
                    JSONObject jsonObject_team = new JSONObject(string_team);
                    JSONArray jsonArray_team = jsonObject_team.optJSONArray("data");
                    if (jsonArray_team != null && jsonArray_team.length() > 0) {
                        mEventNameDatas = new ArrayList<>();
                        // The prepended "all" entry has id "0", the value events_order_type starts
                        // with, so grid positions are shifted by one against the server's array.
                        MechanismsEventName eventName0 = new MechanismsEventName();
                        eventName0.setEvents_name("全部");
                        eventName0.setId("0");
                        mEventNameDatas.add(eventName0);
                        for (int i = 0; i < jsonArray_team.length(); i++) {
                            JSONObject object = jsonArray_team.getJSONObject(i);
                            MechanismsEventName eventName = new MechanismsEventName();
                            eventName.setId(object.getString("type"));
                            eventName.setEvents_name(object.getString("name"));
                            mEventNameDatas.add(eventName);
                        }
                        // Grids are built only when the server returns at least one type.
                        initAgentClick();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initAgentClick() {
        // Both adapters share the same entry list and start from the current type as their
        // selection.
        mEventsNameAdapter = new AgentEventsNameAdapter(this, mEventNameDatas, events_order_type);
        id_rv_order_type.setAdapter(mEventsNameAdapter);
        agentEventsNameAdapter = new AgentEventsNameAdapter(this, mEventNameDatas, events_order_type);
        id_rv_agent_type.setAdapter(agentEventsNameAdapter);
        mEventsNameAdapter.setOnItemClickLitener((view, position) -> {
            // A header-grid choice updates the selection in both grids, then reloads from page 1
            // with the chosen type.
            mEventsNameAdapter.clearSelection(position, true);
            mEventsNameAdapter.notifyDataSetChanged();
            agentEventsNameAdapter.clearSelection(position, true);
            agentEventsNameAdapter.notifyDataSetChanged();
            events_order_type = mEventNameDatas.get(position).getId();
            id_rrv_order_events_mule.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        agentEventsNameAdapter.setOnItemClickLitener((view, position) -> {
            // A panel choice updates the panel's selection, closes the panel back to the compact
            // button and reloads from page 1.
            agentEventsNameAdapter.clearSelection(position, true);
            agentEventsNameAdapter.notifyDataSetChanged();
            id_ll_order_screen.setVisibility(View.GONE);
            id_fl_order_screen.setVisibility(View.VISIBLE);
            id_rrv_order_events_mule.showSwipeRefresh();
            events_order_type = mEventNameDatas.get(position).getId();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    //-----------------刷新或者加载更多获取数据--------------------------
    private void initHttpData() {
        // Single entry point for every load: first load, pull-to-refresh, load-more and type
        // changes.
        initOrderOversell();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id looked up in the binding class, or binding fails.
        return R.layout.activity_agent_order_data;
    }
}
