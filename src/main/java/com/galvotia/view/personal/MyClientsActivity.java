/*
 * Hosts two fragments in one container and switches between them by show and hide, so both stay
 * alive and keep their state across tab changes. After a recreate, fragments already in the
 * manager are found by tag and reused. The batch-help bar and the filter shadow are plain
 * visibility toggles exposed to other code.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.view.personal.fragment.ClientsCustomerFragment;
import com.galvotia.view.personal.fragment.ClientsHelpFragment;

/**
 * 我的客户: hosts ClientsCustomerFragment and, under the 求助 tab, ClientsHelpFragment. The
 * customer fragment turns on the batch-help bar (求助 opens GoldAdvisorListActivity for the
 * customers ticked in AppUtils.agentHelpUsersUid) and the shadow behind its filter popup.
 */
public class MyClientsActivity extends BaseActivity {

    private View id_tv_batch_help_mcl;
    private View id_view_shadow_mcl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_clients;
    }

    @Override
    public void initView() {
        TextView id_tv_title_mcl = findViewById(R.id.id_tv_title_mcl);
        id_tv_title_mcl.setText("我的客户");
        id_tv_batch_help_mcl = findViewById(R.id.id_tv_batch_help_mcl);
        id_view_shadow_mcl = findViewById(R.id.id_view_shadow_mcl);
        findViewById(R.id.ib_back_mcl).setOnClickListener(v -> finish());
        // 批量求助
        id_tv_batch_help_mcl.setOnClickListener(v -> {
            // With no uids collected the tap does nothing, so GoldAdvisorListActivity only opens
            // with at least one entry in AppUtils.agentHelpUsersUid.
            if (AppUtils.agentHelpUsersUid.size() == 0) {
                return;
            }
            startActivity(new Intent(this, GoldAdvisorListActivity.class));
        });
        // 客户 / 求助 两个标签
        ClientsCustomerFragment restoredCustomer = (ClientsCustomerFragment) getSupportFragmentManager().findFragmentByTag("clients_customer");
        ClientsHelpFragment restoredHelp = (ClientsHelpFragment) getSupportFragmentManager().findFragmentByTag("clients_help");
        ClientsCustomerFragment customer = restoredCustomer != null ? restoredCustomer : new ClientsCustomerFragment();
        ClientsHelpFragment help = restoredHelp != null ? restoredHelp : new ClientsHelpFragment();
        // Fragments are added only when a tag is missing; after a recreate where both are restored
        // the manager already holds them, and adding them again would stack duplicates.
        if (restoredCustomer == null || restoredHelp == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_fl_clients_mcl, customer, "clients_customer")
                    .add(R.id.id_fl_clients_mcl, help, "clients_help").hide(help)
                    .commit();
        }
        // The listeners capture the customer and help instances chosen above, restored or new, so
        // the tabs toggle the fragments that are actually attached.
        findViewById(R.id.id_tv_customer_tab_mcl).setOnClickListener(v ->
                getSupportFragmentManager().beginTransaction().show(customer).hide(help).commit());
        findViewById(R.id.id_tv_help_tab_mcl).setOnClickListener(v ->
                getSupportFragmentManager().beginTransaction().show(help).hide(customer).commit());
    }

    /**
     * 显示/隐藏批量求助栏
     */
    public void showBatchHelp(boolean show) {
        // true shows the bar; false uses GONE, which removes it from the layout instead of leaving
        // blank space.
        id_tv_batch_help_mcl.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 筛选弹窗的背景阴影
     */
    public void showShadow(boolean show) {
        id_view_shadow_mcl.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
