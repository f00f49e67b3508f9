/*
 * Shows a row of colour swatches from a list of colour ints and marks the swatch at
 * selectedPosition. The host records the choice with clearSelection and gets taps through
 * setOnItemClickListener.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.util.List;

/**
 * 功能：每日一签字体颜色选择器
 */
public class DailyStFontColorAdapter extends RecyclerView.Adapter<DailyStFontColorAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<Integer> mDatas;
    private Context mContext;
    /**
     * Defaults to 0, so the first colour starts out marked. A value of -1 hides the mark on every
     * swatch.
     */
    public int selectedPosition = 0;

    //设置监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public DailyStFontColorAdapter(Context context, List<Integer> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_daily_st_font_color, parent, false));
    }

    /**
     * 记录选中项item位置
     */
    public void clearSelection(int layoutPosition) {
        // Stores the index without notifying the adapter, so the marks update only when rows are
        // bound again.
        selectedPosition = layoutPosition;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        int fontColor = mDatas.get(position);
        // Each list entry is used directly as an ARGB colour int for the swatch background.
        holder.id_view_color_fc.setBackgroundColor(fontColor);

        if (selectedPosition == -1) {
            holder.id_view_color_selected_fc.setVisibility(View.GONE);
        } else if (selectedPosition == position) {
            holder.id_view_color_selected_fc.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_color_selected_fc.setVisibility(View.GONE);
        }

        if (mOnItemClickListener != null) {
            // The click handler is attached only if a listener existed at bind time, and it
            // reports the position captured at bind time rather than the holder's current one.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View id_view_color_fc;
        View id_view_color_selected_fc;

        public MyViewHolder(View view) {
            super(view);
            id_view_color_fc = itemView.findViewById(R.id.id_view_color_fc);
            id_view_color_selected_fc = itemView.findViewById(R.id.id_view_color_selected_fc);
        }
    }
}
