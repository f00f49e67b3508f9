/*
 * Builds team member rows for TaskTeam items on the project's RecyclerAdapter base, using the same
 * avatar, nickname and excellent-task-count layout as the ranking list. An integer type is passed
 * from the adapter into each holder. When the type is 1, the row shows a rank badge based on its
 * adapter position; for any other value, the badge frame is hidden.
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
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.TaskTeam;

public class TaskTeamAdapter extends RecyclerAdapter<TaskTeam> {
    private Context mContext;
    /**
     * Display mode copied into every holder; only the value 1 turns on the rank badge.
     */
    private int mType;

    public TaskTeamAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public BaseViewHolder<TaskTeam> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new TaskTeamHolder(parent, mContext ,mType);
    }

    public class TaskTeamHolder extends BaseViewHolder<TaskTeam> {
        private RoundImageView id_riv_avatar_tt;
        private TextView id_tv_nickname_tt;
        private TextView id_tv_excellent_task_num_tt;
        private TextView id_tv_ranking_tt;
        private FrameLayout id_fl_brand_tt;
        private ImageView id_iv_brand_tt;
        Context mContext;
        private int mType;

        TaskTeamHolder(ViewGroup parent, Context mContext, int type) {
            super(parent, R.layout.item_task_team);
            this.mContext = mContext;
            this.mType = type;
        }

        @Override
        public void setData(TaskTeam data) {
            super.setData(data);
            String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String excellent_task_num = data.getExcellent_task_num();

            // An empty or null avatar string gets the bundled default picture; otherwise Glide
            // loads the avatar at 60 by 60 pixels.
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
            // Html.fromHtml renders the label text, the coloured count and the unit character as
            // one styled string.
            id_tv_excellent_task_num_tt.setText(Html.fromHtml("优质作业<font color='#576A9A'>"+excellent_task_num+"</font>份"));

            // Both branches set the frame's visibility, so a recycled holder does not carry over
            // the frame state from its previous row.
            if (mType==1) {
                id_fl_brand_tt.setVisibility(View.VISIBLE);
                // Logs the position under the DEVTAG tag each time a ranked row is bound.
                LogUtils.e("DEVTAG", "getAdapterPosition()----"+getAdapterPosition());
                // Positions 1 to 3 show the medal images and hide the text. Other positions show
                // the number; for example, position 0 shows "0" and position 12 shows "12".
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
                    id_tv_ranking_tt.setText(""+getAdapterPosition());
                }
            } else {
                // Hiding the whole frame hides both the medal image and the rank text together.
                id_fl_brand_tt.setVisibility(View.GONE);
            }
        }

        /**
         * Binds the view fields used by setData from the item_task_team layout.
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

        @Override
        public void onItemViewClick(TaskTeam data) {
            super.onItemViewClick(data);
        }
    }
}
