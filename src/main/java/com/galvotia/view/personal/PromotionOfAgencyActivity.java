/*
 * Shows the agency levels the current user can upgrade to in a paged pull-to-refresh list, along
 * with the name of the user's current agency. initView builds one Novate client, adding the auth
 * header only when a token is stored, and then wires the list. The initial posted load, a
 * pull-to-refresh and a load-more each set page and isRefresh before calling initPromotion. Each
 * response overwrites countPage, agent_id and agent_config_id, then replaces or appends the
 * adapter rows depending on isRefresh. initRights needs both ids, so it does nothing until a
 * response has been parsed.
 */
package com.galvotia.view.personal;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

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
import com.galvotia.util.view.AgencyRulesDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.PromotionOfAgencyAdapter;
import com.galvotia.view.personal.bean.PromotionOfAgency;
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
 * <pre>
 *     desc   : 升级成为代理
 * </pre>
 */
public class PromotionOfAgencyActivity extends BaseActivity {

    @BindView(R.id.id_rrv_promotion_agency)
    RefreshRecyclerView id_rrv_promotion_agency;

    private List<PromotionOfAgency> mData;
    private PromotionOfAgencyAdapter mAdapter;

    private int page = 1;           // 要请求第几页
    private int countPage;          // 总页数
    /**
     * True when the next response should replace the rows already shown; false when its rows
     * should be appended after them.
     */
    private boolean isRefresh;
    /**
     * Built once by initNovate and reused for every page request, so initNovate must run before
     * the first request is sent.
     */
    private Novate novate;
    /**
     * Left empty and shared by all requests; the page is selected by the query string in the URL
     * instead.
     */
    private Map<String, Object> parameters = new HashMap<>();

    /**
     * Both ids are filled from the my_agent object of each parsed response and stay null until the
     * first one succeeds.
     */
    private String agent_config_id; // 我的代理配置ID
    private String agent_id;        // 我的代理ID

    @BindView(R.id.id_tv_agent_name_poa)
    TextView id_tv_agent_name_poa;  // 代理名称
    @BindView(R.id.id_tv_upgrade_rules_poa)
    TextView id_tv_upgrade_rules_poa;   // 升级规则

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.id_ib_back_poa)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_upgrade_rules_poa)
    public void initUpgradeRules() {
        new AgencyRulesDialog(this, this).builder().show();
    }

    @OnClick(R.id.id_fl_my_rights_poa)
    public void initRights() {
        LogUtils.e("LIJIE", "agent_config_id---" + agent_config_id);
        LogUtils.e("LIJIE", "agent_id---" + agent_id);
        // Both ids come only from a parsed response, so a tap before the first load has finished
        // does nothing.
        if (!TextUtils.isEmpty(agent_config_id) && !TextUtils.isEmpty(agent_id)) {
            AppUtils.initAgentEquity(this, agent_id, agent_config_id);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_of_agency;
    }

    @Override
    public void initView() {
        // setFlags replaces all of the paint's flags with the underline flag, so the rules text is
        // drawn underlined like a link.
        id_tv_upgrade_rules_poa.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // initNovate has to come first, because initConfigure posts the first request and that
        // request calls novate.get.
        initNovate();
        initConfigure();
    }

    private void initNovate() {
        // The token is read only once; a client built without it sends every later request from
        // this activity without the header.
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

    private void initConfigure() {
        mAdapter = new PromotionOfAgencyAdapter(this);
        id_rrv_promotion_agency.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_promotion_agency.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_promotion_agency.setAdapter(mAdapter);
        // Pull-to-refresh always restarts from page 1 and marks the reply as one that replaces the
        // list.
        id_rrv_promotion_agency.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrv_promotion_agency.setLoadMoreAction(() -> {
            // Compares the total against the page last requested, then derives the next page from
            // the rows already loaded at 20 per page, e.g. 40 rows gives 40 / 20 + 1 = 3.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_promotion_agency.showNoMore();
            }
        });
        // Posted so the first load starts once the view is attached; the spinner is shown by hand
        // because no swipe triggered this load.
        id_rrv_promotion_agency.post(() -> {
            id_rrv_promotion_agency.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initPromotion();
    }

    private void initPromotion() {
        // With no network the method returns without a request, leaving the list and any spinner
        // as they are.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        String url = "/v1/ucentor/agent-configs/upgrade-agent/"
                + SharedPreferencesUtil.getMechanismId(this) + "?page=" + page;
        // The reply arrives through the subscriber; onError only logs, so neither the list nor the
        // spinner changes on failure.
        novate.get(url, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 可升级的代理列表－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);

                    // mData holds only this page's rows, while the adapter keeps the accumulated
                    // list.
                    mData = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");

                    // A missing key read with getInt, getJSONObject or getString throws
                    // JSONException, which skips the rest of this handler, including dismissing
                    // the spinner.
                    countPage = data.getInt("pageCount");

                    JSONObject my_agent = data.getJSONObject("my_agent");
                    String agent_name = my_agent.getString("agent_name");
                    agent_id = my_agent.getString("agent_id");
                    agent_config_id = my_agent.getString("agent_config_id");
                    id_tv_agent_name_poa.setText(agent_name);

                    // 数据列表
                    JSONArray item = data.getJSONArray("item");
                    if (item.length() > 0) {
                        for (int i = 0; i < item.length(); i++) {
                            JSONObject rlistData = item.getJSONObject(i);

                            PromotionOfAgency mEntity = new PromotionOfAgency();
                            mEntity.setAgent_config_id(rlistData.getString("agent_config_id"));
                            mEntity.setAgent_name(rlistData.getString("agent_name"));
                            mEntity.setCondition(rlistData.getString("condition"));
                            mEntity.setAllow_vip_upgrade(rlistData.getString("allow_vip_upgrade"));
                            mEntity.setPrice(rlistData.getString("price"));

                            mData.add(mEntity);
                        }
                        // On refresh the old rows are cleared before the new page is added and the
                        // spinner is dismissed; on load-more the page is only appended.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrv_promotion_agency.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // An empty item array clears the adapter in both refresh and load-more
                        // mode and marks the list as having no more pages.
                        mAdapter.clear();
                        id_rrv_promotion_agency.noMore();
                        id_rrv_promotion_agency.dismissSwipeRefresh();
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
