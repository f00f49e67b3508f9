/*
 * Draws the cells of the clock-in page's week strip from a list of day entities and reports taps
 * by position. The adapter never changes the selection itself. The listener's owner has to call
 * setSelectedPosition, which redraws the strip with the circle on the new cell.
 */
package com.galvotia.util.view.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.calendar.bean.DateEntity;

import java.util.List;

/**
 * 打卡页一周日历条的格子：weekday name over the day number; days with a type are dark, the
 * others grey, the selected day an orange circle. Taps go to the OnGridViewItemClickListener.
 */
public class TaskClockAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Kept by reference, so changes to the caller's list show at the next notifyDataSetChanged.
     */
    private final List<DateEntity> mDatas;
    /**
     * -1 matches no position, so no cell is circled until one is selected.
     */
    private int mSelectedPosition = -1;
    private OnGridViewItemClickListener mListener;

    public interface OnGridViewItemClickListener {
        void onItemClick(int position);
    }

    public TaskClockAdapter(Context context, List<DateEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener listener) {
        mListener = listener;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public DateEntity getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_clock_calendar_day, parent, false);
        }
        TextView week = convertView.findViewById(R.id.id_tv_week_tccd);
        TextView day = convertView.findViewById(R.id.id_tv_day_tccd);
        DateEntity entity = mDatas.get(position);
        week.setText(entity.weekName);
        day.setText(entity.day);
        if (position == mSelectedPosition) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#FF7A2E"));
            day.setBackground(circle);
            day.setTextColor(Color.WHITE);
        } else {
            // Reset on every unselected cell because a recycled view may still carry the circle
            // and white text.
            day.setBackground(null);
            // A day whose type is null or empty shows grey.
            day.setTextColor(Color.parseColor(TextUtils.isEmpty(entity.type) ? "#CCCCCC" : "#333333"));
        }
        // Set again on each bind so a recycled view reports its current position; with no
        // listener, taps do nothing.
        convertView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position);
            }
        });
        return convertView;
    }
}
