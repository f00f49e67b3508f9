/*
 * Shows a paged list of the user's agent team, pulled to refresh and scrolled to load more, with a
 * blank page when there is nothing to show. Both list actions and the first deferred load set page
 * and isRefresh and then call initAgentTeam, which sends a GET for that page. The response handler
 * turns each member into an AgentTeam and then either replaces the adapter contents or appends to
 * them. The handler reads isRefresh, page and countPage as they stand when it runs, so these
 * fields are the state shared between the list actions and the request.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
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
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.AgentTeamAdapter;
import com.galvotia.view.personal.bean.AgentTeam;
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
 * 我的团队页面
 */

public class MyAgentTeamActivity extends BaseActivity {

    @BindView(R.id.id_rrl_my_agent_team)
    RefreshRecyclerView id_rrl_my_agent_team;        //整个recyclerView
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;                       //空白页面
    @BindView(R.id.id_tv_recommend_agent)
    TextView id_tv_recommend_agent;                 //顶部信息提示

    @BindView(R.id.id_tv_search_agent_team)
    TextView id_tv_search_agent_team;               //代理查询

    private AgentTeamAdapter mAdapter;              //adapter
    private List<AgentTeam> mDatas;                 //团队成员集合
    /**
     * True when the next response should replace the list, false when it should be appended.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent as the page query parameter.
     */
    private int page = 1;
    /**
     * Taken from meta.last_page on every successful response, and compared with page to decide
     * whether load-more sends another request.
     */
    private int countPage;                          //总页数

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_agent_team;
    }

    @Override
    public void initView() {

        initConfigure();
    }

    @OnClick(R.id.id_ib_back_mat)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_search_agent_team)
    public void initSearchAgent() {
        Intent intent = new Intent(MyAgentTeamActivity.this, OwnerQueryActivity.class);
        // Passes type 2 as an extra to OwnerQueryActivity, which reads it there.
        intent.putExtra("type", 2);
        startActivity(intent);
    }


    private void initConfigure() {

        // Created before the list actions are set, since the load-more action and both response
        // paths use it.
        mAdapter = new AgentTeamAdapter(this, 1);

        id_rrl_my_agent_team.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_my_agent_team.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_my_agent_team.setAdapter(mAdapter);

        id_rrl_my_agent_team.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });

        // Load-more only sends a request while the last known countPage is above the current page,
        // and otherwise shows the no-more footer.
        id_rrl_my_agent_team.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setLoadMoreAction");
                if (countPage > page) {
                    if (mAdapter != null) {
                        // The next page is worked out from the rows already shown, at 20 per page;
                        // with 40 rows, 40 / 20 + 1 gives page 3.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrl_my_agent_team.showNoMore();
                }
            }
        });

        // Posted, so the first load runs after initConfigure has returned and the list is already
        // set up; it shows the spinner and asks for page 1 as a refresh.
        id_rrl_my_agent_team.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                id_rrl_my_agent_team.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {

        initAgentTeam();

    }

    private void initAgentTeam() {

        // Without network the request is skipped and the spinner already shown is dismissed.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrl_my_agent_team.dismissSwipeRefresh();
            return;
        }

        // The map stays empty, so only the page query parameter and the app headers go out with
        // the request.
        HashMap params = new HashMap<>();
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(params)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/agent/invite/agent?page=" + page, params, new BaseSubscriber<ResponseBody>(this) {

                    // On failure the list is emptied and the blank page is shown, whether the
                    // request was a refresh or a load-more.
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "我的团队onError－－－");
                        // 服务终端错误
                        mAdapter.clear();
                        if (id_rrl_my_agent_team != null) {
                            id_rrl_my_agent_team.noMore();
                            id_rrl_my_agent_team.dismissSwipeRefresh();
                        }

                        id_utils_blank_page.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read into a String before any parsing.
                            String result = new String(responseBody.bytes());

                            LogUtils.e("LIJIE", " 我的团队onNext－－－" + result);

                            JSONObject jsonObject = new JSONObject(result);

                            JSONObject meta = jsonObject.getJSONObject("meta");
                            // countPage and the header total are updated before the data array is
                            // checked, so they change even when the page comes back empty.
                            countPage = meta.getInt("last_page");
                            String total = meta.getString("total");
                            id_tv_recommend_agent.setText("我的团队" + total + "人   ");

                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data != null && data.length() > 0) {

                                mDatas = new ArrayList<>();

                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject member = data.getJSONObject(i);

                                    AgentTeam agentTeam = new AgentTeam();

                                    // When agent_user is JSON null, getString gives the text
                                    // "null", so such members keep empty user fields.
                                    if (!member.getString("agent_user").equals("null")) {
                                        JSONObject agent_user = member.optJSONObject("agent_user");
                                        if (agent_user != null && agent_user.length() > 0) {
                                            agentTeam.setUserId(agent_user.getString("userId"));
                                            agentTeam.setNickname(agent_user.getString("nickname"));
                                            agentTeam.setAvatar(agent_user.getString("avatar"));
                                            agentTeam.setProvince(agent_user.getString("province"));
                                            agentTeam.setCity(agent_user.getString("city"));
                                            agentTeam.setMobile(agent_user.getString("mobile"));
                                            agentTeam.setAmount(agent_user.getString("amount"));
                                        }
                                    }

                                    JSONObject agent_config_name = member.optJSONObject("agent_config_name");
                                    // The title and team_num are only filled in when
                                    // agent_config_name is a non-empty object; team_count is read
                                    // from the member, not from that object.
                                    if (agent_config_name != null && agent_config_name.length() > 0) {
                                        agentTeam.setTitle(agent_config_name.getString("title"));
                                        agentTeam.setTeam_num(member.getString("team_count"));
                                    }

                                    // Every entry in the array is added, even one whose agent_user
                                    // and agent_config_name were both skipped.
                                    mDatas.add(agentTeam);
                                }

                                // A refresh swaps in the new rows and hides the blank page, while
                                // load-more appends them and leaves the spinner as it is.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mDatas);
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_rrl_my_agent_team.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mDatas);
                                }

                            } else {
                                // An empty or missing data array clears the list and shows the
                                // blank page, on refresh and on load-more alike.
                                mAdapter.clear();
                                id_rrl_my_agent_team.noMore();
                                id_rrl_my_agent_team.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException | IOException e) {
                            // Parse or read errors are only printed, and the list and spinner stay
                            // as they were.
                            e.printStackTrace();
                        }
                    }
                });

    }
}
