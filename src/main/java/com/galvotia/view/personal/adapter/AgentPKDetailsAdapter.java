/*
 * Shows a ranked leaderboard for one PK contest, with a rank marker, avatar, nickname and a
 * coloured count on each row. The rank comes only from the row's adapter position, so the list has
 * to be supplied already sorted best first. The first three positions show medal images instead of
 * a number. From the fourth position on, a plain rank number is shown.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;

public class AgentPKDetailsAdapter extends RecyclerAdapter<AgentPKDetails> {

    private Context mContext;

    public AgentPKDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<AgentPKDetails> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentPKDetailsHolder(parent, mContext);
    }

    public static class AgentPKDetailsHolder extends BaseViewHolder<AgentPKDetails> {

        Context mContext;
        ImageView id_iv_brand_apd;
        TextView id_tv_ranking_apd;
        RoundImageView id_riv_avatar_apd;
        TextView id_tv_nickname_apd;
        TextView id_tv_num_apd;

        AgentPKDetailsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_agent_pk_details);
            mContext = context;
        }

        public void setData(AgentPKDetails data) {
            super.setData(data);

            String avatar = data.getAvatar();
            data.getMobile();
            String nickname = data.getNickname();
            String num = data.getNum();

            // Each branch sets the visibility of both the number and the medal view, because a
            // holder used for a medal row may later be reused for a numbered row, and the other
            // way round.
            if (getAdapterPosition() == 0) {
                id_tv_ranking_apd.setVisibility(View.GONE);
                id_iv_brand_apd.setVisibility(View.VISIBLE);
                id_iv_brand_apd.setImageResource(R.mipmap.gold_medal_icon);

            } else if (getAdapterPosition() == 1) {
                id_tv_ranking_apd.setVisibility(View.GONE);
                id_iv_brand_apd.setVisibility(View.VISIBLE);
                id_iv_brand_apd.setImageResource(R.mipmap.yin_card_icon);

            } else if (getAdapterPosition() == 2) {
                id_tv_ranking_apd.setVisibility(View.GONE);
                id_iv_brand_apd.setVisibility(View.VISIBLE);
                id_iv_brand_apd.setImageResource(R.mipmap.bronze_medal_icon);

            } else {
                // Positions start at 0, so the displayed rank is one higher: position 3 shows "4"
                // and position 9 shows "10".
                id_tv_ranking_apd.setVisibility(View.VISIBLE);
                id_iv_brand_apd.setVisibility(View.GONE);
                id_tv_ranking_apd.setText("" + (getAdapterPosition() + 1));
            }

            // Decodes the avatar at 60 by 60 pixels and skips Glide's disk cache.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(60, 60))
                    .into(id_riv_avatar_apd);

            id_tv_nickname_apd.setText(nickname);

            // The count sits inside a font tag, so Html.fromHtml shows it in the colour #576A9A
            // between the fixed words. num is inserted as it is, so its text is parsed as HTML
            // along with the tag.
            String number = "共分销 <font color='#576A9A'>" + num + "</font> 笔";
            id_tv_num_apd.setText(Html.fromHtml(number));

        }

        /**
         * Must run before setData, which writes into the five views found here.
         */
        public void onInitializeView() {
            super.onInitializeView();

            id_iv_brand_apd = (ImageView) findViewById(R.id.id_iv_brand_apd);
            id_riv_avatar_apd = (RoundImageView) findViewById(R.id.id_riv_avatar_apd);
            id_tv_nickname_apd = (TextView) findViewById(R.id.id_tv_nickname_apd);
            id_tv_num_apd = (TextView) findViewById(R.id.id_tv_num_apd);
            id_tv_ranking_apd = (TextView) findViewById(R.id.id_tv_ranking_apd);
        }

        @Override
        public void onItemViewClick(AgentPKDetails data) {
            super.onItemViewClick(data);

        }
    }

}
