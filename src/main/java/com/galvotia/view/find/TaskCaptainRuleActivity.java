/*
 * Shows the captain rules of a task. initView passes the intent's task id to initCaptainRule,
 * which fetches once and copies four strings from the response's data object into the four bound
 * TextViews. The back button finishes the activity through the OnClick binding. On a network error
 * or a malformed body only a log line or stack trace is written, and the texts keep their layout
 * defaults.
 */
package com.galvotia.view.find;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 队长规则: the rules for captains of a task's teams, opened from TaskTeamActivity with the task id:
 * who the captains are, their rules, how members are bound to a team, and the reward.
 */
public class TaskCaptainRuleActivity extends BaseActivity {

    @BindView(R.id.id_ib_back_tcr)
    ImageButton id_ib_back_tcr;
    @BindView(R.id.id_tv_captains_tcr)
    TextView id_tv_captains_tcr;
    @BindView(R.id.id_tv_rules_tcr)
    TextView id_tv_rules_tcr;
    @BindView(R.id.id_tv_binding_tcr)
    TextView id_tv_binding_tcr;
    @BindView(R.id.id_tv_reward_tcr)
    TextView id_tv_reward_tcr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_captain_rule;
    }

    @Override
    public void initView() {
        // task_id is null when the extra is absent, and is then appended to the path as the text
        // "null".
        initCaptainRule(getIntent().getStringExtra("task_id"));
    }

    /**
     * 队长规则
     */
    private void initCaptainRule(String task_id) {
        // Stays empty, so nothing beyond the path is sent.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // inferred path: none is named for the captains' rules; this follows tasks/my-group/
        novate.get("/v1/ucentor/tasks/captain-rule/" + task_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Only logged; the four texts keep whatever the layout gave them.
                LogUtils.e("--  队长规则---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  队长规则---onNext" + json);
                    // A missing data object throws JSONException and leaves all four texts
                    // unchanged.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    // optString returns an empty string for a missing key, so an absent field
                    // blanks its TextView instead of failing the whole response.
                    id_tv_captains_tcr.setText(data.optString("captains"));
                    id_tv_rules_tcr.setText(data.optString("rules"));
                    id_tv_binding_tcr.setText(data.optString("binding"));
                    id_tv_reward_tcr.setText(data.optString("reward"));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_ib_back_tcr)
    public void initBack() {
        // Bound by @OnClick to the back button, which therefore needs no listener in initView.
        finish();
    }
}
