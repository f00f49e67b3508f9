/*
 * Shows the titles of several matching questions as a nested list inside a type "0" answer row of
 * McsQuestionsAnswersAdapter. Each row shows one title and a bottom divider, and the last row
 * drops its divider. Taps report the row's layout position to the listener, which the parent
 * adapter uses to pass the matching item to its activity.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.McsQuestionsDetails;

import java.util.List;

public class MesQAAnswerDetailsAdapter extends RecyclerView.Adapter<MesQAAnswerDetailsAdapter.MyViewHolder> {

    private List<McsQuestionsDetails> mData;
    private LayoutInflater mInflater;
    /**
     * Optional; rows bound while it is null get no click handler.
     */
    private MesQAAnswerDetailsAdapter.OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public void setOnItemClickListener(MesQAAnswerDetailsAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MesQAAnswerDetailsAdapter(Context mContext, List<McsQuestionsDetails> mData) {
        this.mData = mData;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_mes_qad;
        private View id_view_bottom_mes_qad;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_title_mes_qad = itemView.findViewById(R.id.id_tv_title_mes_qad);
            id_view_bottom_mes_qad = itemView.findViewById(R.id.id_view_bottom_mes_qad);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_mes_qa_answer_details,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String title = mData.get(position).getTitle();
        holder.id_tv_title_mes_qad.setText(title);
        // The divider is hidden only on the final row. With 3 items, positions 0 and 1 show it and
        // position 2 (3 == 2 + 1) hides it.
        if (mData.size() == position + 1) {
            holder.id_view_bottom_mes_qad.setVisibility(View.GONE);
        } else {
            holder.id_view_bottom_mes_qad.setVisibility(View.VISIBLE);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, so the reported index matches the row's
                    // current place in the list.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
