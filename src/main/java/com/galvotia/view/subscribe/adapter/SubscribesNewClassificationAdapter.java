/*
 * Shows one title row per Categories entry and styles the row at selectedPosition differently from
 * the rest. The selected row gets bold 15sp text on a white background with its indicator visible.
 * Other rows get plain 12sp text on background_new with the indicator invisible. Changing the
 * selection through clearSelection only stores the index, so the caller must notify the adapter.
 * Clicks report the row's layout position to the optional listener.
 */
package com.galvotia.view.subscribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.subscribe.bean.Categories;

import java.util.List;

public class SubscribesNewClassificationAdapter extends RecyclerView.Adapter<SubscribesNewClassificationAdapter.MyViewHolder> {
    /**
     * Starts at 0, so the first category is styled as selected until changed.
     */
    public int selectedPosition = 0;
    private List<Categories> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private SubscribesNewClassificationAdapter.OnItemClickListener mOnItemClickListener;

    public SubscribesNewClassificationAdapter(Context context, List<Categories> data) {
        this.mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(SubscribesNewClassificationAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public SubscribesNewClassificationAdapter.MyViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        SubscribesNewClassificationAdapter.MyViewHolder holder = new SubscribesNewClassificationAdapter.MyViewHolder(mInflater.inflate(R.layout.item_subscriber_classification, arg0, false));
        return holder;
    }

    /**
     * Stores the index without notifying. Visible rows restyle only after the caller triggers a
     * rebind.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(final SubscribesNewClassificationAdapter.MyViewHolder holder, int position) {
        String title = mData.get(position).getTitle();
        holder.id_tv_title_snc.setText(title);
        if (selectedPosition == position) {
            // Bold, size, background and indicator are all set in both branches. Holders are
            // reused, so anything left unset would carry over from the item the holder showed
            // before.
            holder.id_tv_title_snc.getPaint().setFakeBoldText(true);
            // setTextSize with a plain number uses sp, so 15 and 12 scale with the user's font
            // setting.
            holder.id_tv_title_snc.setTextSize(15);
            holder.id_tv_title_snc.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.id_view_state_snc.setVisibility(View.VISIBLE);
        } else {
            holder.id_tv_title_snc.getPaint().setFakeBoldText(false);
            holder.id_tv_title_snc.setTextSize(12);
            holder.id_view_state_snc.setVisibility(View.INVISIBLE);
            holder.id_tv_title_snc.setBackgroundColor(mContext.getResources().getColor(R.color.background_new));
        }
// 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The handler is attached only if a listener was set before this bind. The position is
            // read when the click happens, so it reflects later moves.
            holder.itemView.setOnClickListener(view -> {
                int position1 = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position1);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Being static, the holder keeps no reference to the adapter. The outer class can still read
     * its private view fields.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_title_snc;
        private View id_view_state_snc;

        MyViewHolder(View view) {
            super(view);
            id_tv_title_snc = view.findViewById(R.id.id_tv_title_snc);
            id_view_state_snc = view.findViewById(R.id.id_view_state_snc);
        }
    }
}
