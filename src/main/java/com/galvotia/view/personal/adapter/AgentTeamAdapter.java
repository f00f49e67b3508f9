/*
 * Shows the user's agent team as a list of rows, each built from one AgentTeam. The int type given
 * to the adapter is copied into every holder and picks the row's mode. Type 1 shows the team block
 * and divider line; any other value shows only the retail detail link. Each bind copies the item's
 * fields into locals that the click listeners capture. A tap then opens
 * AgentDistributionDetailsActivity with the member's uid, nickname, team count and avatar, or
 * AgentOrderDataActivity with just the uid.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.AgentDistributionDetailsActivity;
import com.galvotia.view.personal.AgentOrderDataActivity;
import com.galvotia.view.personal.bean.AgentTeam;

/**
 * 我的代理团队
 */

public class AgentTeamAdapter extends RecyclerAdapter<AgentTeam> {
    private Context mContext;
    /**
     * Row mode passed to every holder; only the value 1 is checked, and all other values share the
     * second mode.
     */
    private int mType;

    public AgentTeamAdapter(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    /**
     * Static nested class, so it cannot reach the adapter's fields and gets the context and mode
     * through its constructor.
     */
    public static class AgentTeamHolder extends BaseViewHolder<AgentTeam> {
        RoundImageView id_riv_avatar_at;
        TextView id_tv_nickname_at;
        TextView id_tv_agent_name_at;
        TextView id_tv_phone_at;
        View id_view_more_line;
        TextView id_tv_city_at;
        TextView id_tv_team_at;
        TextView id_tv_ta_team;
        TextView id_tv_definite_detail;
        LinearLayout id_ll_agent_team;
        TextView id_tv_retail_detail;

        /**
         * The same mode value as the adapter's mType, fixed for the holder's lifetime.
         */
        int type;
        Context mContext;

        public AgentTeamHolder(ViewGroup parent, Context context, int type) {
            super(parent, R.layout.item_agent_team);
            this.mContext = context;
            this.type = type;
        }

        @Override
        public void setData(AgentTeam itemData) {
            super.setData(itemData);

            String nickname = itemData.getNickname();
            String avatar = itemData.getAvatar();
            String mobile = itemData.getMobile();
            String agent_name = itemData.getTitle();
            String province = itemData.getProvince();
            String city = itemData.getCity();
            String amount = itemData.getTeam_num();
            String agent_uid = itemData.getUserId();

            // The avatar is always handed to Glide, even when empty; the default head picture is
            // the placeholder, and disk caching is off.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar_at);

            id_tv_nickname_at.setText(nickname);

            id_tv_agent_name_at.setText(agent_name);

            // An empty phone hides the phone line. The other branch sets it back to VISIBLE
            // because a reused row may have hidden it for an earlier item.
            if (TextUtils.isEmpty(mobile)) {
                id_tv_phone_at.setVisibility(View.GONE);
            } else {
                id_tv_phone_at.setVisibility(View.VISIBLE);
                // Html.fromHtml keeps the label prefix in the view's own colour and draws only the
                // number in #333333.
                id_tv_phone_at.setText(Html.fromHtml("电话：<font color='#333333'>"+mobile+"</font>"));
            }
            
            // The city line has no empty check and is always shown as province-city, so "Zhejiang"
            // and "Hangzhou" give "Zhejiang-Hangzhou".
            id_tv_city_at.setText(Html.fromHtml("城市：<font color='#333333'>"+province+"-"+city+"</font>"));

            // An empty team count hides the line; otherwise the count gets the 人 suffix, so "12"
            // shows as 团队：12人 with "12人" coloured.
            if (TextUtils.isEmpty(amount)) {
                id_tv_team_at.setVisibility(View.GONE);
            } else {
                id_tv_team_at.setVisibility(View.VISIBLE);
                id_tv_team_at.setText(Html.fromHtml("团队：<font color='#333333'>"+amount+"人</font>"));
            }

            // Both branches set all three visibilities, so a reused row never keeps the other
            // mode's state.
            if (type==1) {
                id_tv_retail_detail.setVisibility(View.GONE);
                id_ll_agent_team.setVisibility(View.VISIBLE);
                id_view_more_line.setVisibility(View.VISIBLE);
            } else {
                id_tv_retail_detail.setVisibility(View.VISIBLE);
                id_ll_agent_team.setVisibility(View.GONE);
                id_view_more_line.setVisibility(View.GONE);
            }

            // All listeners are set again on every bind, so they capture the current item's locals
            // and never a previously bound item's.
            id_tv_ta_team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AgentDistributionDetailsActivity.class);
                    intent.putExtra("uid", agent_uid);
                    intent.putExtra("name", nickname);
                    intent.putExtra("amount", amount);
                    intent.putExtra("avatar", avatar);
                    mContext.startActivity(intent);
                }
            });

            // Has the same target and the same single extra as the definite detail listener below;
            // only the visibility of each view differs between modes.
            id_tv_retail_detail.setOnClickListener(view -> {
                // 跳转Ta的统计
                Intent intent = new Intent(mContext, AgentOrderDataActivity.class);
                intent.putExtra("agent_uid", agent_uid);
                mContext.startActivity(intent);
            });

            id_tv_definite_detail.setOnClickListener(view -> {
                // 跳转Ta的统计
                Intent intent = new Intent(mContext, AgentOrderDataActivity.class);
                intent.putExtra("agent_uid", agent_uid);
                mContext.startActivity(intent);
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData writes to every one of these views, so all of these lookups must finish
            // before the first bind.
            id_riv_avatar_at = (RoundImageView)findViewById(R.id.id_riv_avatar_at);
            id_tv_nickname_at = (TextView)findViewById(R.id.id_tv_nickname_at);
            id_tv_agent_name_at = (TextView)findViewById(R.id.id_tv_agent_name_at);
            id_tv_phone_at = (TextView)findViewById(R.id.id_tv_phone_at);
            id_view_more_line = findViewById(R.id.id_view_more_line);
            id_tv_city_at = (TextView)findViewById(R.id.id_tv_city_at);
            id_tv_team_at = (TextView)findViewById(R.id.id_tv_team_at);
            id_tv_ta_team = (TextView)findViewById(R.id.id_tv_ta_team);
            id_tv_definite_detail = (TextView)findViewById(R.id.id_tv_definite_detail);
            id_ll_agent_team = (LinearLayout)findViewById(R.id.id_ll_agent_team);
            id_tv_retail_detail = (TextView)findViewById(R.id.id_tv_retail_detail);
        }
    }

    @Override
    public BaseViewHolder<AgentTeam> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The adapter's mode is passed unchanged to each holder.
        BaseViewHolder<AgentTeam> holder = new AgentTeamHolder(parent, mContext, mType);
        return holder;
    }
}
