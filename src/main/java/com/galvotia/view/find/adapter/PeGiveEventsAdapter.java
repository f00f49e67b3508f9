/*
 * Lists TeacherEvents entries as cards, each with a cover image, a title, an earnings line and a
 * share button. onBindViewHolder fills the views cached in MyViewHolder and loads the cover with
 * Glide. It also wires two click paths: the share button hands the row's entry to initGiveEvents
 * on the host activity, and the whole card reports its layout position to the optional
 * OnItemClickLitener. The context passed to the constructor decides which activity, if either,
 * gets share taps: MechanismPromotionalEdition2Activity or AgentEquityEdition2Actvity.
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
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;

import java.util.List;

/**
 *  功能：机构公益推广版2捐名额列表适配器
 */
public class PeGiveEventsAdapter extends RecyclerView.Adapter<PeGiveEventsAdapter.MyViewHolder> {

    private Context mContext;
    private List<TeacherEvents> mDatas;
    private LayoutInflater mInflater;

    public PeGiveEventsAdapter(Context context, List<TeacherEvents> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //自定义接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    //自定义接口，用于回调点击事件
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Card clicks are wired during binding, so this must be called before rows are bound for every
     * card to respond.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_donation_quota_pe, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String title = mDatas.get(position).getTitle();
        String thumb = mDatas.get(position).getThumb();
        String normal_price = mDatas.get(position).getNormal_price();
        String num = mDatas.get(position).getNum();
        // id is compared with equals below whenever normal_price is non-empty, so in that case it
        // must not be null.
        final String id = mDatas.get(position).getId();

        if (!TextUtils.isEmpty(title)) {
            holder.id_tv_name_dqp.setText(title);
        } else {
            // A null or empty title shows "未知" instead of leaving the recycled row's old title.
            holder.id_tv_name_dqp.setText("未知");
        }

        // When normal_price is empty the text is cleared, so a recycled holder does not keep the
        // price text from its earlier row.
        if (!TextUtils.isEmpty(normal_price)) {
            // Ids "vip" and "svip" label the amount as 收益 and any other id as 最高赚. For example,
            // normal_price "30" and num "5" on a vip row give "收益￥30x5".
            if (id.equals("vip") || id.equals("svip")) {
                holder.id_tv_normal_price_dqp.setText("收益￥" + normal_price + "x" + num);
            } else {
                holder.id_tv_normal_price_dqp.setText("最高赚￥" + normal_price + "x" + num);
            }
        } else {
            holder.id_tv_normal_price_dqp.setText("");
        }

        //设置图片的宽高
        if (!TextUtils.isEmpty(thumb)) {
            // Covers are resized to 340x194 and not written to Glide's disk cache; the placeholder
            // shows while a load is in progress.
            Glide.with(mContext).load(thumb).apply(new RequestOptions().override(340, 194)
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.riv_cover_events_dqp);
        } else {
            // Clearing first cancels any load still running for this recycled ImageView, so a late
            // image from an earlier row cannot replace the placeholder.
            Glide.with(mContext).clear(holder.riv_cover_events_dqp);
            holder.riv_cover_events_dqp.setImageResource(R.mipmap.placeholder);
        }

        // Captures the bind-time position, unlike the card click below, which reads the layout
        // position when tapped. Both instanceof checks run, and a context that is neither activity
        // ignores the tap.
        holder.id_tv_to_share_dqp.setOnClickListener(v -> {
            if (mContext instanceof MechanismPromotionalEdition2Activity) {
                ((MechanismPromotionalEdition2Activity) mContext).initGiveEvents(mDatas.get(position));
            }
            if (mContext instanceof AgentEquityEdition2Actvity) {
                ((AgentEquityEdition2Actvity) mContext).initGiveEvents(mDatas.get(position));
            }
        });

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Only added when a callback exists at bind time; it passes the whole card view and
            // its current layout position.
            holder.itemView.setOnClickListener(view -> {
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
     * Caches the cover, title, price and share views once per inflated row, so binding does no
     * view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private FilletImageView riv_cover_events_dqp;
        private TextView id_tv_name_dqp;
        private TextView id_tv_normal_price_dqp;
        private TextView id_tv_to_share_dqp; // 立即分享

        public MyViewHolder(View view) {
            super(view);
            riv_cover_events_dqp = (FilletImageView) view.findViewById(R.id.riv_cover_events_dqp);
            id_tv_name_dqp = (TextView) view.findViewById(R.id.id_tv_name_dqp);
            id_tv_normal_price_dqp = (TextView) view.findViewById(R.id.id_tv_normal_price_dqp);
            id_tv_to_share_dqp = (TextView) view.findViewById(R.id.id_tv_to_share_dqp);
        }
    }

}
