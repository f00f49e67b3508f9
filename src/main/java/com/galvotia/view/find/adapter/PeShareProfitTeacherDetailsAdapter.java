/*
 * Binds PromotionalShareInfo rows into the same card layout and with the same name and price text
 * as the other share adapter in this package. The avatar URL is always handed to Glide, even when
 * it is empty. The share button always casts the context to PeShareProfitDetailsActivity and
 * passes it the row and the constructor's type through initSPEvents. An optional row listener, set
 * before binding, receives the layout position at click time.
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
import com.galvotia.view.find.PeShareProfitDetailsActivity;
import com.galvotia.view.find.bean.PromotionalShareInfo;

import java.util.List;

public class PeShareProfitTeacherDetailsAdapter extends RecyclerView.Adapter<PeShareProfitTeacherDetailsAdapter.MyViewHolder> {
    private List<PromotionalShareInfo> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Set once by the constructor and only forwarded to initSPEvents.
     */
    private int mType = 0;

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Only rows bound after this call get the row click listener.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PeShareProfitTeacherDetailsAdapter(Context context, List<PromotionalShareInfo> datas, int type) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_events_donation_quota_pe, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        mDatas.get(position).getId();
        String nickname = mDatas.get(position).getNickname();
        String avatar = mDatas.get(position).getAvatar();
        String first_price = mDatas.get(position).getFirst_price();
        String price = mDatas.get(position).getPrice();

        // A null or empty nickname falls back to a fixed label, which also overwrites any name
        // left over from the view's previous use.
        if(!TextUtils.isEmpty(nickname)){
            holder.id_tv_name_edqp.setText(nickname);
        }else{
            holder.id_tv_name_edqp.setText("未知");
        }
        holder.id_tv_share_price_edqp.setText("￥"+price);
        holder.id_tv_first_price_edqp.setText("团队奖￥"+first_price);

        // Glide's into() replaces any earlier request on this recycled view. The image is decoded
        // at 340x194 and kept out of the disk cache.
        Glide.with(mContext).load(avatar)
                .apply(new RequestOptions()
                        .override(340, 194)
                        .placeholder(R.mipmap.personal_general_graph)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_cover_edqp);

        // This cast has no type check, so the adapter must be created with a
        // PeShareProfitDetailsActivity as its context; any other context throws ClassCastException
        // when the button is tapped.
        holder.id_tv_to_share_edq.setOnClickListener(view -> {
            //主动分享
            ((PeShareProfitDetailsActivity)mContext).initSPEvents(mDatas.get(position), mType);
        });
        // The holder's position is read at click time, so the reported index follows the current
        // layout.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private FilletImageView id_riv_cover_edqp;
        private TextView id_tv_name_edqp;
        private TextView id_tv_share_price_edqp;
        private TextView id_tv_first_price_edqp;
        private TextView id_tv_to_share_edq;

        public MyViewHolder(View view) {
            super(view);
            id_riv_cover_edqp = itemView.findViewById(R.id.id_riv_cover_edqp);
            id_tv_name_edqp = itemView.findViewById(R.id.id_tv_name_edqp);
            id_tv_share_price_edqp = itemView.findViewById(R.id.id_tv_share_price_edqp);
            id_tv_first_price_edqp = itemView.findViewById(R.id.id_tv_first_price_edqp);
            id_tv_to_share_edq = itemView.findViewById(R.id.id_tv_to_share_edq);
        }
    }

}
