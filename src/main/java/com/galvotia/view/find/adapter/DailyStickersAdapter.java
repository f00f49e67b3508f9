/*
 * Shows sticker images loaded by URL with Glide and marks the sticker at selectedPosition with a
 * check view. The host records the choice through clearSelection and gets taps through
 * setOnItemClickListener.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;

import java.util.List;

/**
 * 功能：每日一签贴纸适配器
 */
public class DailyStickersAdapter extends RecyclerView.Adapter<DailyStickersAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<String> mDatas;
    private Context mContext;
    /**
     * Defaults to -1, so no sticker is checked until the host sets an index.
     */
    public int selectedPosition = -1;

    //设置监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public DailyStickersAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_daily_stickers, parent, false));
    }

    /**
     * 记录选中项item位置
     */
    public void clearSelection(int layoutPosition) {
        // Stores the index without notifying the adapter, so the check views change only when rows
        // are bound again.
        selectedPosition = layoutPosition;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String imageUrl = mDatas.get(position);
        // Each entry is an image URL loaded with disk caching off. No size override or placeholder
        // is applied, unlike the poster adapter.
        Glide.with(mContext).load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_images_ds);
        // Visibility is set on every bind, so a recycled row never keeps a stale check mark.
        if (selectedPosition == -1) {
            holder.id_view_check_yes_ds.setVisibility(View.GONE);
        } else if (selectedPosition == position) {
            holder.id_view_check_yes_ds.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_check_yes_ds.setVisibility(View.GONE);
        }
        if (mOnItemClickListener != null) {
            // The click handler exists only if a listener was set before binding, and it passes
            // the position captured at bind time.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView id_riv_images_ds;
        View id_view_check_yes_ds;

        public MyViewHolder(View view) {
            super(view);
            id_riv_images_ds = (ImageView) itemView.findViewById(R.id.id_riv_images_ds);
            id_view_check_yes_ds = itemView.findViewById(R.id.id_view_check_yes_ds);
        }
    }
}
