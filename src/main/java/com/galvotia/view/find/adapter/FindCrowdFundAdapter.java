/*
 * Renders CrowdFund items through BaseQuickAdapter's convert callback. Each row gets a cover, a
 * title, a city-and-period tag and the lowest price, taken from the item and from its first
 * crowdfunding period.
 */
package com.galvotia.view.find.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.CrowdFund;

import java.util.List;

public class FindCrowdFundAdapter extends BaseQuickAdapter<CrowdFund, BaseViewHolder> {

    public FindCrowdFundAdapter(int layoutResId, List<CrowdFund> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdFund item) {
        String cover = item.getCover();
        String title = item.getTitle();
        // Each item needs at least one entry in has_many_crowd_funding_periods; only index 0 is
        // read for city, period count and price.
        String city = item.getHas_many_crowd_funding_periods().get(0).getCity();
        String preiods_number = item.getHas_many_crowd_funding_periods().get(0).getPreiods_number();
        String lowest_price = item.getHas_many_crowd_funding_periods().get(0).getLowest_price();

        // mContext is BaseQuickAdapter's context field; covers are kept out of the disk cache.
        Glide.with(mContext)
                .load(cover)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder))
                .into((RoundImageView) helper.getView(R.id.id_riv_crowd_fund));
        helper.setText(R.id.id_tv_crowd_fund_title, title);
        // City and period count are joined with no separator: city "Shanghai" with "3" gives
        // [Shanghai3团].
        helper.setText(R.id.id_tv_crowd_fund_city, "[" + city + preiods_number + "团]");
        helper.setText(R.id.id_tv_crowd_fund_price, "￥" + lowest_price);

    }
}
