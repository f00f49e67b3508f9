/*
 * Shows the share-reward rules for one spread entry as a list. The spread id from the launching
 * intent and the stored mechanism id are put into a GET request, and each element of the
 * response's data array becomes an AgentWechatGroupRule row. A non-empty array makes both the
 * title and the list visible, and an empty one hides both. Without a network connection no request
 * is made and both views keep the visibility the layout gives them.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.MyListView;
import com.galvotia.view.personal.adapter.AgentWechatGroupRuleAdapter;
import com.galvotia.view.personal.bean.AgentWechatGroupRule;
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
 * @类描述: 规则页
 */
public class AgentWechatGroupRuleActivity extends BaseActivity {

    @BindView(R.id.id_rv_reward_aawgr)
    MyListView id_rv_reward_aawgr;
    @BindView(R.id.id_tv_invitation_award_title_awgr)
    TextView id_tv_invitation_award_title_awgr; // 分享奖励
    /**
     * Rebuilt on every response, so it holds only the rows parsed from the latest reply before
     * they go to the adapter.
     */
    private List<AgentWechatGroupRule> mDatas;
    /**
     * Read from the intent extra "id"; it is null when the extra is absent.
     */
    private String mSpreadId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_wechat_group_rule;
    }

    @Override
    public void initView() {
        // Order matters here, because the rule request builds its query string from mSpreadId, so
        // the intent has to be read first.
        initIntent();
        initSpreadRewardsRules();//加载分享奖励规则
    }

    /**
     * @方法描述: 接收参数
     */
    private void initIntent() {
        mSpreadId = getIntent().getStringExtra("id");
    }

    /**
     * @方法描述: 获取分享奖励规则
     */
    private void initSpreadRewardsRules() {
        // Returns silently when offline, with no request and no change to the views.
        if (!NetStatusUtil.getStatus(this)) return;
        // The map stays empty, because every input travels in the path and the query string.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(params)
                .addCache(false)
                .addLog(false)
                .build();
        // The mechanism id is a path segment and the spread id a query parameter; for example,
        // mechanism 12 and spread 7 give /v1/ucentor/spread-rewards/rules/12?spread_id=7.
        novate.get("/v1/ucentor/spread-rewards/rules/" + SharedPreferencesUtil.getMechanismId(this) + "?spread_id=" + mSpreadId, params, new MyBaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failures are only logged, and the title and list keep their current visibility.
                LogUtils.e("DEVLOG", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body into one string using the platform default charset.
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("DEVLOG", " 规则里面的奖励列表－－－" + jsonStr);
                    JSONObject ob = new JSONObject(jsonStr);
                    mDatas = new ArrayList<>();
                    // getJSONArray throws JSONException when "data" is missing or is not an array,
                    // so control goes to the catch and the views stay unchanged.
                    JSONArray jsonArray = ob.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        id_tv_invitation_award_title_awgr.setVisibility(View.VISIBLE); // 分享奖励标题- 可见
                        id_rv_reward_aawgr.setVisibility(View.VISIBLE); // 分享奖励列表 - 可见
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            AgentWechatGroupRule agentWechatGroupRule = new AgentWechatGroupRule();
                            // Each element needs both "num" and "reward"; a missing key throws,
                            // ends the loop and leaves the list without a new adapter.
                            agentWechatGroupRule.setNum(object.getString("num"));
                            agentWechatGroupRule.setReward(object.getString("reward"));
                            mDatas.add(agentWechatGroupRule);
                        }
                        // Each successful response builds a new adapter, which replaces any
                        // earlier one on the list.
                        AgentWechatGroupRuleAdapter mAgentWechatGroupRuleAdapter = new AgentWechatGroupRuleAdapter(mDatas, AgentWechatGroupRuleActivity.this);
                        mAgentWechatGroupRuleAdapter.notifyDataSetChanged();
                        id_rv_reward_aawgr.setAdapter(mAgentWechatGroupRuleAdapter);
                    } else { // 分享奖励列表为空
                        id_rv_reward_aawgr.setVisibility(View.GONE); // 分享奖励列表 - 隐藏
                        id_tv_invitation_award_title_awgr.setVisibility(View.GONE); // 分享奖励标题 - 隐藏
                    }
                } catch (JSONException | IOException e) {
                    // Parse and read failures are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_ib_back_aawgr)
    public void initBack() {
        onBackPressed();
    }
}
