/*
 * Adapts FindModule items through BaseQuickAdapter with a row layout chosen by the caller. convert
 * binds no item data, so each row stays as inflated.
 */
package com.galvotia.view.find.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvotia.view.find.bean.FindModule;

public class ModuleSettingAdapter extends BaseQuickAdapter<FindModule, BaseViewHolder> {

    public ModuleSettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModule item) {

    }
}
