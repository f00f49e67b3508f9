/*
 * Draws a row of event-name tabs in which one tab is bold, dark and underlined and the others are
 * grey. At first the highlight follows mType, which is matched against each item's id. Once
 * clearSelection has set a true flag, the chosen position overrides mType on every later bind.
 * Taps are passed, with the row position, to a listener the host registers.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MechanismsEventName;

import java.util.List;

/**
 * 各机构活动名称
 */
public class MechanismsEventsNameAdapter extends RecyclerView.Adapter<MechanismsEventsNameAdapter.MyViewHolder> {

    private List<MechanismsEventName> mDatas;
    /**
     * Compared with each item's id on every bind; it must not be null, since equals is called on
     * it.
     */
    private String mType;
    private LayoutInflater mInflater;
    private Context mContext;

    public MechanismsEventsNameAdapter(Context context, List<MechanismsEventName> list, String type) {
        mDatas = list;
        mContext = context;
        mType = type;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickLitener {
        /**
         * Receives the tapped row view and its layout position at the moment of the tap.
         */
        void onItemClick(View view, int position);
    }
    // 声明自定义的点击监听
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_under_activity_line, parent, false));
    }

    private int selectedPosition = -1;//选中的位置
    private boolean mFlag = false; // 更新状态
    /**
     * Only stores the state; the caller must refresh the adapter for rows to redraw. With flag
     * true and position -1, no row is highlighted.
     */
    public void clearSelection(int position, boolean flag) {
        selectedPosition = position;
        mFlag = flag;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String id = mDatas.get(position).getId();
        // First pass: the tab whose id equals mType is highlighted and every other tab is reset,
        // since recycled rows may carry old styling.
        if (mType.equals(id)) {
            holder.id_tv_activity_title.getPaint().setFakeBoldText(true);
            holder.id_tv_activity_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.id_view_activity_line.setVisibility(View.VISIBLE);
        } else { // 更新显示
            holder.id_tv_activity_title.getPaint().setFakeBoldText(false);
            holder.id_tv_activity_title.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            holder.id_view_activity_line.setVisibility(View.GONE);
        }

        // The second pass runs only after clearSelection(..., true) and overwrites the first, so
        // the selected position wins over mType.
        if (mFlag) { // 更新显示
            if (selectedPosition == position) {
                holder.id_tv_activity_title.getPaint().setFakeBoldText(true);
                holder.id_tv_activity_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                holder.id_view_activity_line.setVisibility(View.VISIBLE);
            } else { // 更新显示
                holder.id_tv_activity_title.getPaint().setFakeBoldText(false);
                holder.id_tv_activity_title.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_view_activity_line.setVisibility(View.GONE);
            }
        }

        String events_name = mDatas.get(position).getEvents_name();
        holder.id_tv_activity_title.setText(events_name);

        // The listener is attached only if it was set before this row was bound.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(view -> {
                // The position is read at tap time, so it stays correct if rows have moved since
                // binding.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_activity_title;
        private View id_view_activity_line;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_tv_activity_title = itemView.findViewById(R.id.id_tv_activity_title);
            id_view_activity_line = itemView.findViewById(R.id.id_view_activity_line);
        }
    }
}
