/*
 * Lists events an agent can give away. Each row shows a cover, a title, the most the agent can
 * earn and the places left. Tapping "share" hands the row's event to initGiveEvents, but only when
 * the adapter's context is an AgentEquityEdition2Actvity. An optional item listener, if set before
 * binding, reports the tapped row's layout position. Every text and image is rewritten on each
 * bind, so reused rows show only the current item.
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
import com.galvotia.util.view.FilletImageView;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;

import java.util.List;

public class AgentEquityGiveEventsAdapter extends RecyclerView.Adapter<AgentEquityGiveEventsAdapter.MyViewHolder>{
    /**
     * Created once from the context in the constructor and reused for every row.
     */
    private LayoutInflater mInflater;
    private List<TeacherEvents> mDatas;
    private Context mContext;

    public AgentEquityGiveEventsAdapter(Context context, List<TeacherEvents> data) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    // 自定义的Item接口
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    /**
     * Read at bind time; rows bound before it is set get no item click handler until they are
     * bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_donation_quota_ae, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String title = mDatas.get(position).getTitle();
        String thumb = mDatas.get(position).getThumb();
        String normal_price = mDatas.get(position).getNormal_price();
        String surplus_num = mDatas.get(position).getSurplus_num();
        String num = mDatas.get(position).getNum();
        // A missing or empty title shows "未知" in its place.
        if (!TextUtils.isEmpty(title)){
            holder.id_tv_name_dqp.setText(title);
        }else {
            holder.id_tv_name_dqp.setText("未知");
        }
        // The earnings line is cleared when no price exists, so a recycled row keeps no old text.
        // A null num prints as "null".
        if (!TextUtils.isEmpty(normal_price)){
            // Example: normal_price "9.9" and num "3" show "最高赚￥9.9x3".
            holder.id_tv_normal_price_dqp.setText("最高赚" + "￥" + normal_price + "x" + num);
        }else {
            holder.id_tv_normal_price_dqp.setText("");
        }
        // The remaining count is shown as given; a null count prints as "null".
        holder.id_tv_surplus_num_dqae.setText("剩余名额：" + surplus_num);
        // With no thumb, no image load is started and the placeholder is shown, so a recycled row
        // does not keep its previous cover.
        if (!TextUtils.isEmpty(thumb)){
            // The cover is decoded at 340x194 with disk caching off, and the placeholder is shown
            // until it loads.
            Glide.with(mContext)
                    .load(thumb)
                    .apply(new RequestOptions().override(340, 194)
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.riv_cover_events_dqp);
        }else {
            Glide.with(mContext).clear(holder.riv_cover_events_dqp);
            holder.riv_cover_events_dqp.setImageResource(R.mipmap.placeholder);
        }
        // The handler captures the position this row was bound with and looks the event up in the
        // live list at click time.
        holder.id_tv_to_share_dqp.setOnClickListener(clickedView -> {
            // With any other context the share tap does nothing.
            if (mContext instanceof AgentEquityEdition2Actvity){
                ((AgentEquityEdition2Actvity)mContext).initGiveEvents(mDatas.get(position));
            }
        });

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null){
            // Reads the layout position at click time, so the index follows moves that were not
            // rebound.
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Field initializers run after super(view) has set itemView, so each lookup searches the row
     * view passed in.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private FilletImageView riv_cover_events_dqp = itemView.findViewById(R.id.riv_cover_events_dqp);
        private TextView id_tv_name_dqp = itemView.findViewById(R.id.id_tv_name_dqp);
        private TextView id_tv_normal_price_dqp = itemView.findViewById(R.id.id_tv_normal_price_dqp);
        private TextView id_tv_to_share_dqp = itemView.findViewById(R.id.id_tv_to_share_dqp);
        private TextView id_tv_surplus_num_dqae = itemView.findViewById(R.id.id_tv_surplus_num_dqae);

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
