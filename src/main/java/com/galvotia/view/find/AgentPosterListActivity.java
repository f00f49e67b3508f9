/*
 * Lists the agent configurations of the current mechanism and lets the user copy a share link for
 * each entry. initAgentConfigs fetches them by mechanism id and refills mDatas in place. The
 * adapter holds that same list, so one notifyDataSetChanged redraws it. Pull-to-refresh calls the
 * same method, and the blank page shows whenever the list comes back empty.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.adapter.AgentListAdapter;
import com.galvotia.view.find.bean.AgentList;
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
 * 邀请伙伴海报: the mechanism's agent levels through AgentListAdapter; a level's 复制链接 copies
 * the link to that level's page, its 分享海报 opens the level's poster (AgentPosterImgActivity);
 * with no level to show it shows the blank page.
 */
public class AgentPosterListActivity extends BaseActivity {

    @BindView(R.id.id_rv_agent_list)
    RecyclerView id_rv_agent_list;
    @BindView(R.id.id_ib_back_apl)
    ImageButton id_ib_back_apl;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_srl_agent_poster)
    SwipeRefreshLayout id_srl_agent_poster;

    /**
     * Final and shared with mAdapter. It is cleared and refilled rather than replaced, so the
     * adapter never holds a stale list.
     */
    private final List<AgentList> mDatas = new ArrayList<>();
    private AgentListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_poster_list;
    }

    @Override
    public void initView() {
        // 代理商自己的海报推广里打开, 故 agent_equity 为"1"; 代理购买页打开海报时传"0"
        mAdapter = new AgentListAdapter(this, mDatas, "1");
        // 复制链接: 该代理身份的页面, 带自己的分享id
        mAdapter.setOnItemClickListener((view, position) -> {
            // Same link form as the QR code on AgentPosterImgActivity. The level's id fills
            // agent_id, and the group_id and share_id fragments are passed to getShareHomePage.
            String link = AppUtils.getShareHomePage(this, "group/offline-agent?agent_id="
                    + mDatas.get(position).getId() + "&group_id=", "&share_id=");
            // The toast shows only when copy reports success.
            if (AppUtils.copy(this, link)) {
                ToastUtil.showCustomToast(this, "复制成功", getResources().getColor(R.color.toast_color_correct));
            }
        });
        id_rv_agent_list.setLayoutManager(new LinearLayoutManager(this));
        id_rv_agent_list.setAdapter(mAdapter);
        // Every pull repeats the full request; there is no paging here.
        id_srl_agent_poster.setOnRefreshListener(this::initAgentConfigs);
        initAgentConfigs();
    }

    /**
     * 机构的代理身份
     */
    private void initAgentConfigs() {
        HashMap<String, Object> map = new HashMap<>();
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v2/agent-configs/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  代理身份列表---onError" + e);
                        // The spinner is stopped in both callbacks, so a failed request also ends
                        // the swipe.
                        id_srl_agent_poster.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Stopped before parsing, so a malformed response still ends the spinner.
                        id_srl_agent_poster.setRefreshing(false);
                        try {
                            String s = new String(responseBody.bytes());
                            LogUtils.e("--  代理身份列表---onNext" + s);
                            // getJSONObject throws when "data" is missing, which skips the clear
                            // and keeps the old list. A missing "configs" only yields null, and
                            // the loop condition turns that into an empty list and the blank page.
                            JSONArray configs = new JSONObject(s).getJSONObject("data").optJSONArray("configs");
                            mDatas.clear();
                            for (int i = 0; configs != null && i < configs.length(); i++) {
                                // Each config is mapped into AgentList by Gson from its JSON text.
                                mDatas.add(new Gson().fromJson(configs.getJSONObject(i).toString(), AgentList.class));
                            }
                            mAdapter.notifyDataSetChanged();
                            id_utils_blank_page.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.id_ib_back_apl)
    public void initOnBack() {
        finish();
    }
}
