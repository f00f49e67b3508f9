/*
 * Shows a list of HomeFenLeiEntity items in a RecyclerView, one row per item with only its name,
 * and passes row taps to an optional listener. The adapter keeps the caller's list rather than a
 * copy, so the caller changes that list and then notifies the adapter. Each row is inflated from
 * item_more_xlz_video, and its holder looks up the name view once for reuse.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

import java.util.List;

/**
 * TA的更多招: the names of the teacher's other videos, in a row under the playing one; a tap is
 * reported with the item's position.
 */
public class MoreXLZVideoAdapter extends RecyclerView.Adapter<MoreXLZVideoAdapter.MyViewHolder> {

    /**
     * Must not be null, since getItemCount calls size() on it; changes made to it by the caller
     * show up only after the adapter is notified.
     */
    private List<HomeFenLeiEntity> mDatas;
    private LayoutInflater mInflater;
    /**
     * Stays null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public MoreXLZVideoAdapter(List<HomeFenLeiEntity> data, Context context) {
        mDatas = data;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_more_xlz_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The name is read at every bind, so a recycled holder always shows the item now at this
        // position.
        holder.tv_video_name_mxv.setText(mDatas.get(position).getName());
        // A new listener is set on each bind and replaces the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time from the holder instead of using the bound
                // position argument, so it reflects the current layout if items moved after
                // binding.
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_name_mxv;

        public MyViewHolder(View view) {
            super(view);
            tv_video_name_mxv = view.findViewById(R.id.tv_video_name_mxv);
        }
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
