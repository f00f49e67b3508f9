/*
 * Shows user evaluations of appointments through the project's RecyclerAdapter base, creating one
 * AllAppointmentHolder per row and handing it the context and an int type. Each holder looks up
 * its views in onInitializeView and fills them from an AppointEvaluate in setData: an avatar
 * loaded with Glide, nickname, time, content, an optional reply panel and an optional topic line.
 * The type value steers two choices in setData: type 1 hides the topic line, and the row whose
 * adapter position equals type hides id_view_user_evaluate.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.AppointEvaluate;

public class AppointUserEvaluateAdapter extends RecyclerAdapter<AppointEvaluate> {
    private Context mContext;
    /**
     * Passed unchanged to every holder; setData is where it takes effect.
     */
    private int mType;

    public AppointUserEvaluateAdapter(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    public BaseViewHolder<AppointEvaluate> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AllAppointmentHolder(parent, mContext, mType);
    }

    public static class AllAppointmentHolder extends BaseViewHolder<AppointEvaluate> {
        RoundImageView id_riv_evaluate_head;
        TextView id_tv_evaluate_nickName;
        TextView id_tv_evaluate_time;
        TextView id_tv_evaluate_topic;
        TextView id_tv_evaluate_content;
        LinearLayout id_ll_expert_reply;
        TextView id_tv_evaluate_reply;
        View id_view_user_evaluate;
        FrameLayout id_fl_evaluate_topic;
        Context mContext;
        int type;

        AllAppointmentHolder(ViewGroup parent, Context cont, int tp) {
            super(parent, R.layout.item_appoint_user_evaluate);
            mContext = cont;
            type = tp;
        }

        @Override
        public void setData(AppointEvaluate data) {
            super.setData(data);
            String headUrl = data.getPortrait();
            String nickName = data.getNick_name();
            String timeStr = data.getCreated_at();
            String topicStr = data.getTitle();
            String contentStr = data.getContent();
            String replyStr = data.getReply_content();

            // Disk caching is turned off, so the avatar is fetched from headUrl again rather than
            // from Glide's disk cache; default_head_picture shows while it loads.
            Glide.with(mContext)
                    .load(headUrl)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_evaluate_head);
            id_tv_evaluate_nickName.setText(nickName);
            id_tv_evaluate_time.setText(timeStr);
            id_tv_evaluate_content.setText(contentStr);

            // The reply panel is shown only when reply_content is non-empty, and is explicitly
            // hidden otherwise so a recycled row does not keep an earlier reply.
            if (!TextUtils.isEmpty(replyStr)){
                id_ll_expert_reply.setVisibility(View.VISIBLE);
                id_tv_evaluate_reply.setText(replyStr);
            } else {
                id_ll_expert_reply.setVisibility(View.GONE);
            }

            // With type 1 the topic line is never shown; for any other type it appears only when a
            // title exists, and the title is prefixed with eight spaces.
            if (type == 1){
                id_fl_evaluate_topic.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(topicStr)){
                    id_fl_evaluate_topic.setVisibility(View.VISIBLE);
                    id_tv_evaluate_topic.setText("        "+topicStr);
                } else {
                    id_fl_evaluate_topic.setVisibility(View.GONE);
                }
            }

            // Example: with type 1, only the row at adapter position 1 hides
            // id_view_user_evaluate; with type 0, the first row hides it, and every other row
            // shows it.
            if (getAdapterPosition() == type) {
                id_view_user_evaluate.setVisibility(View.GONE);
            } else {
                id_view_user_evaluate.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_evaluate_head = (RoundImageView) findViewById(R.id.id_riv_evaluate_head);
            id_tv_evaluate_nickName = (TextView) findViewById(R.id.id_tv_evaluate_nickName);
            id_tv_evaluate_time = (TextView) findViewById(R.id.id_tv_evaluate_time);
            id_tv_evaluate_topic = (TextView) findViewById(R.id.id_tv_evaluate_topic);
            id_tv_evaluate_content = (TextView) findViewById(R.id.id_tv_evaluate_content);
            id_ll_expert_reply = (LinearLayout) findViewById(R.id.id_ll_expert_reply);
            id_tv_evaluate_reply = (TextView) findViewById(R.id.id_tv_evaluate_reply);
            id_view_user_evaluate = findViewById(R.id.id_view_user_evaluate);
            id_fl_evaluate_topic = (FrameLayout) findViewById(R.id.id_fl_evaluate_topic);
        }

        @Override
        public void onItemViewClick(AppointEvaluate data) {
            super.onItemViewClick(data);
            String evaluateId = data.getId();
        }
    }
}
