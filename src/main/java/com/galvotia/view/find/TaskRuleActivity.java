/*
 * Shows the rules of a task. initView reads type and task_id from the intent, shows the time-rule
 * block for type 0 or the level-rule list for type 1, then initTaskRule fetches the rules once.
 * The response's data object fills up to ten TextViews through showRule, and each one is hidden
 * when its text is empty. For type 1, a level_rule array is parsed with Gson into TaskPassHead
 * items for TaskRuleAdapter. The loader is hidden on both success and error, and an empty or
 * missing data object shows the blank page.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.view.find.adapter.TaskRuleAdapter;
import com.galvotia.view.find.bean.TaskPassHead;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务规则: the rules of a task, opened with the task id and its kind: type 0 a daily check-in task
 * (its time rules), type 1 a barrier task (its level rules, through TaskRuleAdapter). Each rule
 * shows when the answer has it.
 */
public class TaskRuleActivity extends BaseActivity {

    @BindView(R.id.id_ib_back_tr)
    ImageButton id_ib_back_tr;
    @BindView(R.id.id_ll_how_participate_tr)
    LinearLayout id_ll_how_participate_tr;
    @BindView(R.id.id_tv_how_participate_tr)
    TextView id_tv_how_participate_tr;
    @BindView(R.id.id_tv_cycle_tr)
    TextView id_tv_cycle_tr;
    @BindView(R.id.id_tv_times_tr)
    TextView id_tv_times_tr;
    @BindView(R.id.id_tv_count_tr)
    TextView id_tv_count_tr;
    @BindView(R.id.id_tv_condition_tr)
    TextView id_tv_condition_tr;
    @BindView(R.id.id_tv_reward_tr)
    TextView id_tv_reward_tr;
    @BindView(R.id.id_tv_reward_text)
    TextView id_tv_reward_text;
    @BindView(R.id.id_tv_explain_mechanism)
    TextView id_tv_explain_mechanism;
    @BindView(R.id.id_tv_tips_one_task)
    TextView id_tv_tips_one_task;
    @BindView(R.id.id_tv_customer_service)
    TextView id_tv_customer_service;
    @BindView(R.id.id_ll_task_time_rule)
    LinearLayout id_ll_task_time_rule;
    @BindView(R.id.id_rl_task_level_rule)
    RecyclerView id_rl_task_level_rule;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.view_load_task_rule)
    View view_load_task_rule;

    /**
     * Read once in initView. It decides which rule block is visible and whether the level rules
     * are parsed.
     */
    private int type;
    private String task_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_rule;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, so the time-rule block shows.
        type = intent.getIntExtra("type", 0);
        task_id = intent.getStringExtra("task_id");

        // 0 打卡任务: 时间规则; 1 闯关任务: 关卡规则
        id_ll_task_time_rule.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Any type other than 0 or 1 hides both blocks and leaves only the text rules.
        id_rl_task_level_rule.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The layout manager is set now; the adapter is set only once the level rules arrive.
        id_rl_task_level_rule.setLayoutManager(new LinearLayoutManager(this));
        initTaskRule();
    }

    /**
     * 任务规则
     */
    private void initTaskRule() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // inferred path: none is named for a task's rules (nor are its keys, named here as the views)
        novate.get("/v1/tasks/rule/" + task_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  任务规则---onError" + e);
                // The loader is hidden on error too, so it does not stay up after a failed
                // request. The blank page is left as it was.
                view_load_task_rule.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Hidden before parsing, so a read or parse failure also clears the loader.
                    view_load_task_rule.setVisibility(View.GONE);
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  任务规则---onNext" + json);
                    // optJSONObject returns null rather than throwing when data is missing or not
                    // an object, and the next check turns that into the blank page.
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    // An empty object {} is treated the same as a missing one.
                    if (data == null || data.length() == 0) {
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        return;
                    }
                    id_utils_blank_page.setVisibility(View.GONE);
                    showRule(id_tv_how_participate_tr, data.optString("how_participate"));
                    // The participation row copies its text's visibility, so an empty
                    // how_participate hides the whole row, not just the text.
                    id_ll_how_participate_tr.setVisibility(id_tv_how_participate_tr.getVisibility());
                    showRule(id_tv_cycle_tr, data.optString("cycle"));
                    showRule(id_tv_times_tr, data.optString("times"));
                    showRule(id_tv_count_tr, data.optString("count"));
                    showRule(id_tv_condition_tr, data.optString("condition"));
                    // For example, reward "10" shows id_tv_reward_tr, while an absent reward key
                    // gives "" and hides it.
                    showRule(id_tv_reward_tr, data.optString("reward"));
                    showRule(id_tv_reward_text, data.optString("reward_text"));
                    showRule(id_tv_explain_mechanism, data.optString("explain_mechanism"));
                    showRule(id_tv_tips_one_task, data.optString("tips_one_task"));
                    showRule(id_tv_customer_service, data.optString("customer_service"));
                    // 闯关任务: 每关的规则
                    JSONArray levels = data.optJSONArray("level_rule");
                    // Parsed only for type 1, since the list is hidden otherwise. A missing array
                    // leaves the list without an adapter.
                    if (type == 1 && levels != null) {
                        // Gson maps each array element onto TaskPassHead by field name. The
                        // TypeToken keeps the List element type that erasure would otherwise lose.
                        List<TaskPassHead> levelRules = new Gson().fromJson(levels.toString(), new TypeToken<List<TaskPassHead>>() {
                        }.getType());
                        // A new adapter is created for each response rather than one kept from
                        // initView.
                        id_rl_task_level_rule.setAdapter(new TaskRuleAdapter(TaskRuleActivity.this, levelRules));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** 有内容才显示 */
    private void showRule(TextView view, String text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike. optString gives "" for an absent key, so a
        // missing rule hides its view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.id_ib_back_tr)
    public void initBack() {
        // Bound by @OnClick to id_ib_back_tr; it only closes this screen.
        finish();
    }
}
