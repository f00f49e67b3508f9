package com.galvotia.view.find;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 队长规则: the rules for captains of a task's teams, opened from TaskTeamActivity with the task id.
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
        String task_id = getIntent().getStringExtra("task_id");
        id_tv_captains_tcr.setText("任务编号：" + task_id);
    }

    @OnClick(R.id.id_ib_back_tcr)
    public void initBack() {
        finish();
    }
}
