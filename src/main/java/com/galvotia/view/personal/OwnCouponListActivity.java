/*
 * Opens the coupon screen titled 我的优惠券, whose only behaviour in initView is setting that title and
 * making the back image close the activity. The other bound views (search text, three status
 * labels, list, blank page, prompt and search box) receive no listeners or data in this code.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

/**
 * 我的优惠券, opened from the personal page's coupon entry.
 */
public class OwnCouponListActivity extends BaseActivity {

    @BindView(R.id.id_tv_search_oc)
    TextView id_tv_search_oc;
    @BindView(R.id.id_iv_back_oc)
    ImageView id_iv_back_oc;
    @BindView(R.id.id_tv_not_used_oc)
    TextView id_tv_not_used_oc;
    @BindView(R.id.id_tv_already_used_oc)
    TextView id_tv_already_used_oc;
    @BindView(R.id.id_tv_expired_oc)
    TextView id_tv_expired_oc;
    @BindView(R.id.id_rrv_onw_coupon)
    RefreshRecyclerView id_rrv_onw_coupon;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_tv_coupon_prompt)
    TextView id_tv_coupon_prompt;
    @BindView(R.id.id_et_coupon_search_oc)
    EditText id_et_coupon_search_oc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_own_coupon_list;
    }

    @Override
    public void initView() {
        // The title view is looked up directly rather than bound, because it is only written once
        // here.
        TextView id_tv_title_oc = findViewById(R.id.id_tv_title_oc);
        id_tv_title_oc.setText("我的优惠券");
        // Back only finishes this activity; no result is returned to the caller.
        id_iv_back_oc.setOnClickListener(v -> finish());
    }
}
