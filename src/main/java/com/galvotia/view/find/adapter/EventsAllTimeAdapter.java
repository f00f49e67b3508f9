/*
 * Lists an event's time slots, each showing "第{stage}期：start - end", an optional city, a selection
 * mark and a bottom spacer. The screen that owns the list sets the selected row with
 * clearSelection and then refreshes. Taps are reported through OnItemClickListener with the row's
 * layout position. Type 2 also shows a divider line, and type 1 does not touch it.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.EventsAllTime;

import java.util.List;

/**
 * 全部日程对应时间 适配器
 */
public class EventsAllTimeAdapter extends RecyclerView.Adapter<EventsAllTimeAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, so item count and binding always read the caller's current list.
     */
    private List<EventsAllTime> mDatas;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Read in binding; values 1 and 2 set the title, and any other value leaves the title as the
     * layout has it.
     */
    private int type;

    /**
     * The value -1 means no row is selected; the list refreshes only when the caller asks for it.
     */
    public int selectedPosition = -1;

    public EventsAllTimeAdapter(Context context, List<EventsAllTime> datas, int type) {
        this.mDatas = datas;
        this.mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_title_eat;
        private ImageView id_iv_selected_time_eat;
        private View id_view_bottom;
        private TextView id_tv_city_eat;
        private View id_view_line;

        public MyViewHolder(View view) {
            super(view);
            id_tv_title_eat = (TextView) itemView.findViewById(R.id.id_tv_title_eat);
            id_iv_selected_time_eat = (ImageView) itemView.findViewById(R.id.id_iv_selected_time_eat);
            id_view_bottom = itemView.findViewById(R.id.id_view_bottom);
            id_tv_city_eat = (TextView) itemView.findViewById(R.id.id_tv_city_eat);
            id_view_line = itemView.findViewById(R.id.id_view_line);
        }

    }

    //define interface
    public static interface OnItemClickListener {
        /**
         * The position is taken from the holder when it is clicked, not when it was bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Must be set before rows bind, since binding adds the click handler only while a listener is
     * present.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_events_all_time, parent, false));
        return holder;
    }

    //在activity中根据position判断哪个被选中
    public void clearSelection(int position) {
        // Sets, rather than clears, the selected row, and does not refresh the list, so the caller
        // must notify the adapter afterwards.
        selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String start_time = mDatas.get(position).getStart_time();
        String end_time = mDatas.get(position).getEnd_time();
        String stage = mDatas.get(position).getStage();
        String city = mDatas.get(position).getCity();

        if (type == 1) {
            if (mDatas.size() >= 1) {
                // For example, stage "2" from "09:00" to "11:00" shows "第2期：09:00 - 11:00".
                holder.id_tv_title_eat.setText("第" + stage + "期：" + start_time + " - " + end_time);
            } else {
                holder.id_tv_title_eat.setText("时间：" + start_time + " - " + end_time);
            }
        } else if (type == 2) {
            if (mDatas.size() >= 1) {
                holder.id_tv_title_eat.setText("第" + stage + "期：" + start_time + " - " + end_time);
            } else {
                holder.id_tv_title_eat.setText("时间：" + start_time + " - " + end_time);
            }
            // Only type 2 makes the divider visible; type 1 leaves its visibility as it was.
            holder.id_view_line.setVisibility(View.VISIBLE);
        }

        // The city line hides when the city is null or empty.
        if (!TextUtils.isEmpty(city)) {
            holder.id_tv_city_eat.setVisibility(View.VISIBLE);
            holder.id_tv_city_eat.setText(city);
        } else {
            holder.id_tv_city_eat.setVisibility(View.GONE);
        }

        // A single slot is always marked as selected, whatever selectedPosition holds.
        if (mDatas.size() == 1) {
            holder.id_iv_selected_time_eat.setImageResource(R.mipmap.selected_cc);
            holder.id_iv_selected_time_eat.setVisibility(View.VISIBLE);
        } else {
            holder.id_iv_selected_time_eat.setVisibility(View.VISIBLE);
            // With several slots, only the row that matches selectedPosition gets the checked
            // icon; the rest show unchecked.
            if (selectedPosition == position) {
                holder.id_iv_selected_time_eat.setImageResource(R.mipmap.selected_cc);
            } else {
                holder.id_iv_selected_time_eat.setImageResource(R.mipmap.unchecked_cc);
            }
        }

        // With fewer than three slots, the last row drops its bottom spacer; for example, with two
        // slots only position 1 hides it. With three or more, every row keeps it.
        if (mDatas.size() < 3) {
            if (position + 1 == mDatas.size()) {
                holder.id_view_bottom.setVisibility(View.GONE);
            } else {
                holder.id_view_bottom.setVisibility(View.VISIBLE);
            }
        } else {
            holder.id_view_bottom.setVisibility(View.VISIBLE);
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Uses the layout position at click time, so the reported index stays correct
                // after the list has moved.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size each time it is called.
        return mDatas.size();
    }

}
