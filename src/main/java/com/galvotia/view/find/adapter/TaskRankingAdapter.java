/*
 * Builds ranking rows for TaskTeam items on the project's RecyclerAdapter base. The adapter only
 * creates holders; each holder finds its views in onInitializeView and fills them in setData. A
 * row shows the avatar (or a default head picture when the avatar string is empty or null), the
 * nickname, a coloured count of excellent tasks, and a rank badge chosen from the holder's adapter
 * position.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.TaskTeam;

public class TaskRankingAdapter extends RecyclerAdapter<TaskTeam> {
    private Context mContext;

    public TaskRankingAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<TaskTeam> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The context is handed to each holder because the holder loads avatars with Glide through
        // it.
        return new TaskTeamHolder(parent, mContext);
    }

    public class TaskTeamHolder extends BaseViewHolder<TaskTeam> {
        private RoundImageView id_riv_avatar_tt;
        private TextView id_tv_nickname_tt;
        private TextView id_tv_excellent_task_num_tt;
        private TextView id_tv_ranking_tt;
        private FrameLayout id_fl_brand_tt;
        private ImageView id_iv_brand_tt;
        Context mContext;

        TaskTeamHolder(ViewGroup parent, Context mContext) {
            super(parent, R.layout.item_task_team);
            this.mContext = mContext;
        }

        @Override
        public void setData(TaskTeam data) {
            super.setData(data);
            String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String excellent_task_num = data.getExcellent_task_num();


            // TextUtils.isEmpty is true for both null and "", so either case uses the bundled
            // default picture instead of starting a request.
            if (TextUtils.isEmpty(avatar)) {
                id_riv_avatar_tt.setImageResource(R.mipmap.default_head_picture);
            } else {
                Glide.with(mContext)
                        .load(avatar)
                        .apply(new RequestOptions()
                                .override(60, 60))
                        .into(id_riv_avatar_tt);
            }
            id_tv_nickname_tt.setText(nickname);
            // The count is wrapped in a font tag so Html.fromHtml colours only the number and
            // leaves the trailing unit character in the default colour. A null count is printed as
            // "null".
            id_tv_excellent_task_num_tt.setText(Html.fromHtml("<font color='#576A9A'>" + excellent_task_num + "</font>份"));

                    // The badge frame is made visible for every row here; the branches below
                    // choose which of its children shows.
                    id_fl_brand_tt.setVisibility(View.VISIBLE);
                // Positions 1, 2 and 3 get the gold, silver and bronze images and hide the rank
                // text. Every other position, including 0, shows its position number as text; for
                // example, position 7 hides the image and shows "7".
                if (getAdapterPosition()==1) {
                    id_tv_ranking_tt.setVisibility(View.GONE);
                    id_iv_brand_tt.setVisibility(View.VISIBLE);
                    id_iv_brand_tt.setImageResource(R.mipmap.gold_medal_icon);
                } else if (getAdapterPosition()==2) {
                    id_tv_ranking_tt.setVisibility(View.GONE);
                    id_iv_brand_tt.setVisibility(View.VISIBLE);
                    id_iv_brand_tt.setImageResource(R.mipmap.yin_card_icon);
                } else if (getAdapterPosition()==3) {
                    id_tv_ranking_tt.setVisibility(View.GONE);
                    id_iv_brand_tt.setVisibility(View.VISIBLE);
                    id_iv_brand_tt.setImageResource(R.mipmap.bronze_medal_icon);
                } else {
                    id_tv_ranking_tt.setVisibility(View.VISIBLE);
                    id_iv_brand_tt.setVisibility(View.GONE);
                    id_tv_ranking_tt.setText(getAdapterPosition()+"");
                }

        }

        /**
         * Looks up each view that setData writes to; setData relies on these fields having been
         * set.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_fl_brand_tt = (FrameLayout) findViewById(R.id.id_fl_brand_tt);
            id_iv_brand_tt = (ImageView) findViewById(R.id.id_iv_brand_tt);
            id_tv_ranking_tt = (TextView) findViewById(R.id.id_tv_ranking_tt);
            id_riv_avatar_tt = (RoundImageView) findViewById(R.id.id_riv_avatar_tt);
            id_tv_nickname_tt = (TextView) findViewById(R.id.id_tv_nickname_tt);
            id_tv_excellent_task_num_tt = (TextView) findViewById(R.id.id_tv_excellent_task_num_tt);
        }

        /**
         * Adds nothing to the base class's click handling.
         */
        @Override
        public void onItemViewClick(TaskTeam data) {
            super.onItemViewClick(data);
        }
    }
}
