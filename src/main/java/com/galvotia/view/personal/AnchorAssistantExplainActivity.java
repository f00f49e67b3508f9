/*
 * Shows the anchor assistant explanation from its layout alone, since initView does nothing, and
 * the back button closes the page.
 */
package com.galvotia.view.personal;

import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * @类描述: 主播助手说明页
 */
public class AnchorAssistantExplainActivity extends BaseActivity {

    @Override
    public int getLayoutId() { return R.layout.activity_anchor_assistant_explain; }

    @Override
    public void initView() { }

    @OnClick({R.id.id_ib_back_aae})
    public void initBack() { onBackPressed(); }
}
