/*
 * Shows TeacherEvents entries as tiles with a title and a portrait cover. Unlike the sibling
 * adapters, it does not navigate on its own: taps go to an optional OnItemClickListener along with
 * the row's layout position. The listener is attached to rows during binding, so it must be set
 * before rows are bound to take effect on them.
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
import com.galvotia.view.find.bean.TeacherEvents;

import java.util.List;

public class MechanismsShoppingAdapter extends RecyclerView.Adapter<MechanismsShoppingAdapter.MyViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TeacherEvents> mData;

    /**
     * The callback receives the tapped row view and its layout position, and decides what happens
     * next.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    private MechanismsShoppingAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Rows already bound before this call get no click handler until they are bound again.
     */
    public void setOnItemClickListener(MechanismsShoppingAdapter.OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MechanismsShoppingAdapter(Context context, List<TeacherEvents> data) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MechanismsShoppingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MechanismsShoppingAdapter.MyViewHolder myViewHolder = new MechanismsShoppingAdapter.MyViewHolder(mInflater.inflate(R.layout.item_mechanisms_shopping_events, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MechanismsShoppingAdapter.MyViewHolder holder, int position) {
        // A null or empty title shows the fallback text, so a recycled row never keeps an old
        // title.
        String title = mData.get(position).getTitle();
        String cover = mData.get(position).getThumb();

        if (!TextUtils.isEmpty(title)) {
            holder.id_tv_name_mse.setText(title);
        } else {
            holder.id_tv_name_mse.setText("未知");
        }

        // Without a cover the load is skipped and the placeholder is shown. The override size is
        // portrait, 210x296.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(210, 296))
                    .into(holder.riv_cover_events_mse);
        } else {
            // Clearing cancels a pending load for this view before the placeholder is set.
            Glide.with(mContext).clear(holder.riv_cover_events_mse);
            holder.riv_cover_events_mse.setImageResource(R.mipmap.placeholder);
        }

        // item点击事件
        if(mOnItemClickListener != null){
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time, not taken from the bind, so it reflects
                // where the row sits in the layout when tapped.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count always follows the current list size.
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView riv_cover_events_mse;
        private TextView id_tv_name_mse;

        public MyViewHolder(View view) {
            super(view);
            riv_cover_events_mse = (RoundImageView) itemView.findViewById(R.id.riv_cover_events_mse);
            id_tv_name_mse = (TextView) itemView.findViewById(R.id.id_tv_name_mse);
        }
    }

}
