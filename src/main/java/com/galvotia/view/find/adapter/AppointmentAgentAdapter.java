/*
 * Lists agents from PromotionalShareInfo entries, and each row shows an avatar, a name, an earned
 * price and a team bonus. The share button in a row does no work of its own: it hands that row's
 * entry and the adapter's mType to initSPEvents on the hosting activity. For a tap to have any
 * effect, the adapter's Context must be a MechanismPromotionalEdition2Activity or an
 * AgentEquityEdition2Actvity.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.bean.PromotionalShareInfo;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;

import java.util.List;

public class AppointmentAgentAdapter extends RecyclerView.Adapter<AppointmentAgentAdapter.MyViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<PromotionalShareInfo> mDatas;
    /**
     * Not used for binding; it is only passed through to the host activity when share is tapped.
     */
    private int mType;

    public AppointmentAgentAdapter(Context context, List<PromotionalShareInfo> datas,int ty) {
        mDatas = datas;
        mContext = context;
        mType=ty;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(
                R.layout.item_promotion_appoint_agent, parent, false));
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_appoint_head_agent;
        private TextView id_tv_appoint_name_agent;
        private TextView id_tv_appoint_price_agent;
        private TextView id_tv_appoint_team_agent;
        private TextView id_tv_appoint_share_agent;
        public MyViewHolder(View view) {
            super(view);
            id_riv_appoint_head_agent = itemView.findViewById(R.id.id_riv_appoint_head_agent);
            id_tv_appoint_name_agent = itemView.findViewById(R.id.id_tv_appoint_name_agent);
            id_tv_appoint_price_agent = itemView.findViewById(R.id.id_tv_appoint_price_agent);
            id_tv_appoint_team_agent = itemView.findViewById(R.id.id_tv_appoint_team_agent);
            id_tv_appoint_share_agent = itemView.findViewById(R.id.id_tv_appoint_share_agent);
        }
    }

    @Override
    public void onBindViewHolder(AppointmentAgentAdapter.MyViewHolder holder, int i) {

        String nickname = mDatas.get(i).getNickname();
        String share_price = mDatas.get(i).getShare_price();// 团队奖
        String get_price = mDatas.get(i).getGet_price();
        String portrait = mDatas.get(i).getAvatar();

        // An empty or null nickname falls back to the placeholder text 未知.
        if (!TextUtils.isEmpty(nickname)){
            holder.id_tv_appoint_name_agent.setText(nickname);
        } else {
            holder.id_tv_appoint_name_agent.setText("未知");
        }
        // Both prices are shown as received, with ￥ prepended and no number formatting; the team
        // line also adds the 团队奖 label.
        holder.id_tv_appoint_price_agent.setText("￥"+get_price);
        holder.id_tv_appoint_team_agent.setText("团队奖￥"+share_price);
        // Avatars skip Glide's disk cache, and the placeholder image shows while they load.
        Glide.with(mContext)
                .load(portrait)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(holder.id_riv_appoint_head_agent);

        //事件
        holder.id_tv_appoint_share_agent.setOnClickListener(v -> {
            // The host is found by checking the type of the adapter's Context. The two checks are
            // independent ifs, and with any other Context the tap is ignored. The entry is looked
            // up by the bind-time position i.
            if (mContext instanceof MechanismPromotionalEdition2Activity){ //机构代理
                ((MechanismPromotionalEdition2Activity)mContext).initSPEvents(mDatas.get(i),mType);
            } 
            if (mContext instanceof AgentEquityEdition2Actvity){
                ((AgentEquityEdition2Actvity)mContext).initSPEvents(mDatas.get(i),mType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
