/*
 * Shows a paged list of returned help records for the source named in the intent. A refresh resets
 * page to 1 and sets isRefresh, so the response replaces the list; a load-more computes the next
 * page from the adapter's row count and appends. countPage comes from each response's last_page
 * and decides whether another load-more is requested. Each record, with its optional agent and
 * helper objects, is parsed into a GoldConsultantHelpList before it reaches the adapter.
 */
package com.galvotia.view.personal;

import android.content.Intent;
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
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.HelpReturnRecordAdapter;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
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

public class HelpReturnRecordActivity extends BaseActivity {

    @BindView(R.id.id_rrl_help_return_record)
    RefreshRecyclerView id_rrl_help_return_record;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;// 空白页

    private HelpReturnRecordAdapter mAdapter;
    private List<GoldConsultantHelpList> mData;
    /**
     * Updated from every response; load-more stops once page reaches this value.
     */
    private int countPage;//接口总共页数。
    /**
     * Page numbers start at 1. page is set to 1 on refresh and recomputed from the row count on
     * load-more.
     */
    private int page = 1;//接口当前页数
    /**
     * Page size, used both in the query and when computing the next page.
     */
    private int limit = 20;
    /**
     * Chooses replace (true) or append (false) when the response arrives. It is set before every
     * request.
     */
    private boolean isRefresh;

    /**
     * Sent as the source query value.
     */
    private String source;

    @OnClick(R.id.id_ib_back_hrr)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_return_record;
    }

    @Override
    public void initView() {
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        // Configuration runs here, after source is read, so the first queued request already
        // carries it.
        initConfigure();
    }

    private void initConfigure() {
        mAdapter = new HelpReturnRecordAdapter(this);
        id_rrl_help_return_record.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_help_return_record.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_help_return_record.setAdapter(mAdapter);

        id_rrl_help_return_record.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrl_help_return_record.setLoadMoreAction(() -> {
            // A request is made only while the last known page count is greater than the current
            // page.
            if (countPage > page) {
                if (mAdapter != null) {
                    // For example, with countPage 3 and 20 rows loaded, page becomes 20/20+1 = 2.
                    // With 40 rows it becomes 3, and the next attempt calls showNoMore instead.
                    page = (mAdapter.getItemCount() / limit) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_help_return_record.showNoMore();
            }
        });
        // 重新加载
        id_rrl_help_return_record.post(() -> {
            // Runs from post, so the spinner and first request start after initView has returned.
            id_rrl_help_return_record.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initHelperIndex();

    }

    // 助手列表
    private void initHelperIndex() {
        if (!NetStatusUtil.getStatus(this)) {
            id_rrl_help_return_record.dismissSwipeRefresh();
            return;
        }

        // Left empty, because every query value is written into the path string below.
        Map<String, Object> parameter = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // expire_day=0 and status=3 are fixed. source, limit and page are appended, giving for
        // example ...&limit=20&page=2.
        novate.get("/api/api/agent/helper/index?expire_day=0&status=3" + "&source=" + source + "&limit=" + limit + "&page=" + page, parameter, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
                id_rrl_help_return_record.dismissSwipeRefresh();
                // A 404 clears the list and shows the blank page; any other error only stops the
                // spinner.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrl_help_return_record.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 退回记录－－－" + data);
                    JSONObject obj = new JSONObject(data);
                    // data is an object that holds the page's rows under its own data key and the
                    // page count under last_page. getJSONObject throws if data is missing, and the
                    // catch only prints the error.
                    JSONObject result = obj.getJSONObject("data");
                    countPage = result.getInt("last_page");//总页数
                    mData = new ArrayList<>();
                    JSONArray jsonArray = result.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_help_return_record.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            GoldConsultantHelpList goldConsultant = new GoldConsultantHelpList();

                            goldConsultant.setId(jsonObject.getString("id"));// 客服的id
                            goldConsultant.setUid(jsonObject.getString("uid")); // 用户的id
                            goldConsultant.setMobile(jsonObject.getString("mobile")); //用户的手机
                            goldConsultant.setNickname(jsonObject.getString("nickname")); // 用户的昵称
                            goldConsultant.setAvatar(jsonObject.getString("avatar")); // 用户的头像

                            goldConsultant.setUser_tag(jsonObject.getString("user_tag")); // 用户的标签
                            goldConsultant.setReward_ratio(jsonObject.getString("reward_ratio")); // 分成比例

                            // agent and getAgentHelper are optional; when either is absent, its
                            // fields are left unset.
                            JSONObject agent = jsonObject.optJSONObject("agent");// 顶级用户信息
                            if (agent != null) {
                                goldConsultant.setAgent_id(agent.getString("id")); // 顶级用户的id
                                goldConsultant.setAgent_mobile(agent.getString("mobile")); // 顶级用户的手机
                                goldConsultant.setAgent_nickname(agent.getString("nickname")); // 顶级用户的昵称
                            }

                            JSONObject getAgentHelper  = jsonObject.optJSONObject("getAgentHelper");// 助手信息
                            if (getAgentHelper != null) {
                                goldConsultant.setHelper_mobile(getAgentHelper.getString("mobile"));  // 助手电话
                                goldConsultant.setHelper_nickname(getAgentHelper.getString("nickname")); // 助手昵称
                                goldConsultant.setHelper_avatar(getAgentHelper.getString("avatar")); // 助手头像
                            }

                            goldConsultant.setStartTime(jsonObject.getString("startTime")); // 开始时间
                            goldConsultant.setEndTime(jsonObject.getString("endTime")); // 结束时间
                            // status is read as an int; the other fields are read as strings.
                            goldConsultant.setStatus(jsonObject.getInt("status")); // 状态
                            goldConsultant.setDay(jsonObject.getString("day")); // 冻结时长

                            goldConsultant.setExpire_day(jsonObject.getString("expire_day")); // 过期时长

                            goldConsultant.setRecord(jsonObject.getString("record"));
                            mData.add(goldConsultant);
                        }

                        // A refresh replaces the rows and stops the spinner; a load-more appends
                        // this page after the existing rows.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_help_return_record.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }

                    } else {
                        // An empty data array clears the adapter and shows the blank page.
                        mAdapter.clear();
                        id_rrl_help_return_record.dismissSwipeRefresh();
                        id_rrl_help_return_record.noMore();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
