/*
 * Lists the quote sentences as text rows and shows the row at selectedPosition with a selected
 * background. The host records the choice through clearSelection and gets row taps through
 * setOnItemClickListener.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.util.List;

/**
 * 功能：每日一签金句
 */
public class DailyStGoldenSentenceAdapter extends RecyclerView.Adapter<DailyStGoldenSentenceAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<String> mDatas;
    private Context mContext;
    /**
     * Defaults to -1, so every row starts with the unchecked background until the host sets an
     * index.
     */
    public int selectedPosition = -1;

    //设置监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public DailyStGoldenSentenceAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_daily_st_golden_sentence, parent, false));
    }

    /**
     * 记录选中项item位置
     */
    public void clearSelection(int layoutPosition) {
        // Only stores the index. The highlight changes once the rows are bound again.
        selectedPosition = layoutPosition;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String sentence = mDatas.get(position);
        holder.id_tv_golden_sentence_gc.setText(sentence);

        // The background is set on every bind, whichever branch runs, so a recycled row never
        // keeps another row's highlight.
        if (selectedPosition == -1) {
            holder.id_tv_golden_sentence_gc.setBackgroundResource(R.drawable.daily_st_gs_unchecked_shape);
        } else if (selectedPosition == position) {
            holder.id_tv_golden_sentence_gc.setBackgroundResource(R.drawable.daily_st_gs_selected_shape);
        } else {
            holder.id_tv_golden_sentence_gc.setBackgroundResource(R.drawable.daily_st_gs_unchecked_shape);
        }

        if (mOnItemClickListener != null) {
            // Attached only if a listener was set before binding, and it reports the position
            // captured at bind time.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_tv_golden_sentence_gc;

        public MyViewHolder(View view) {
            super(view);
            id_tv_golden_sentence_gc = (TextView) itemView.findViewById(R.id.id_tv_golden_sentence_gc);
        }
    }
}
