package com.galvotia.view.find;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 任务规则: the rules of a task, opened with the task id and its kind: type 0 a daily check-in task
 * (its time rules), type 1 a barrier task (its level rules).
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_rule;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        String task_id = intent.getStringExtra("task_id");

        id_tv_how_participate_tr.setText("任务编号：" + task_id);
        // 0 打卡任务: 时间规则; 1 闯关任务: 关卡规则
        id_ll_task_time_rule.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        id_rl_task_level_rule.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        id_rl_task_level_rule.setLayoutManager(new LinearLayoutManager(this));
        view_load_task_rule.setVisibility(View.GONE);
    }

    @OnClick(R.id.id_ib_back_tr)
    public void initBack() {
        finish();
    }
}
