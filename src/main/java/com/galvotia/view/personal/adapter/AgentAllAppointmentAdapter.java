/*
 * Binds PromotionalShareInfo records into rows of item_promotion_appoint_agent, each showing an
 * avatar, a name, a price, a team reward and a share button. Views are looked up once in
 * onInitializeView and filled on every setData call. The share button passes the row's record back
 * to PeShareProfitDetailsActivity, so that activity must be the context handed to the adapter for
 * the button to do anything.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.PeShareProfitDetailsActivity;
import com.galvotia.view.find.bean.PromotionalShareInfo;

public class AgentAllAppointmentAdapter extends RecyclerAdapter<PromotionalShareInfo> {

    private Context mContext;

    public AgentAllAppointmentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<PromotionalShareInfo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentAllColumnPosterHolder(parent,mContext);
    }

    public class AgentAllColumnPosterHolder extends BaseViewHolder<PromotionalShareInfo> {

        RoundImageView id_riv_appoint_head_agent;
        TextView id_tv_appoint_name_agent;
        TextView id_tv_appoint_price_agent;
        TextView id_tv_appoint_team_agent;
        TextView id_tv_appoint_share_agent;
        Context mContext;

        public AgentAllColumnPosterHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_promotion_appoint_agent);
            this.mContext = context;
        }

        @Override
        public void setData(PromotionalShareInfo data) {
            super.setData(data);
            String id = data.getId();
            String nickname = data.getNickname();
            String share_price = data.getShare_price();
            String get_price = data.getGet_price();
            String avatar = data.getAvatar();
            // An empty or null nickname shows the fixed text 未知 instead of a blank name.
            if(!TextUtils.isEmpty(nickname)){
                id_tv_appoint_name_agent.setText(nickname);
            }else{
                id_tv_appoint_name_agent.setText("未知");
            }
            // Prices are shown as received, with ￥ in front: get_price 12 gives ￥12 and
            // share_price 3 gives 团队奖￥3, while a null value prints as null.
            id_tv_appoint_price_agent.setText("￥"+get_price);
            id_tv_appoint_team_agent.setText("团队奖￥"+share_price);
            // The avatar is neither read from nor written to Glide's disk cache, and the
            // placeholder image shows until loading finishes.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_riv_appoint_head_agent);

            // The listener is set again on each bind and replaces the previous one, so a recycled
            // row always acts on the record it currently shows.
            id_tv_appoint_share_agent.setOnClickListener(v -> {
                // In any other context the click is ignored.
                if(mContext instanceof PeShareProfitDetailsActivity){
                    ((PeShareProfitDetailsActivity) mContext).initSPEvents(data,2);
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_appoint_head_agent = findViewById(R.id.id_riv_appoint_head_agent);
            id_tv_appoint_name_agent = findViewById(R.id.id_tv_appoint_name_agent);
            id_tv_appoint_price_agent = findViewById(R.id.id_tv_appoint_price_agent);
            id_tv_appoint_team_agent = findViewById(R.id.id_tv_appoint_team_agent);
            id_tv_appoint_share_agent = findViewById(R.id.id_tv_appoint_share_agent);
        }
    }
}
