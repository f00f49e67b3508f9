/*
 * Fills the month grid of the homework calendar from a list of day entities and colours each day
 * by selection, a highlighted date and the task's date range. Callers push the list, the range,
 * the highlighted date and the selected position through the setters, and each setter redraws the
 * grid. getView then gives each cell one look, chosen in a fixed order of priority.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 作业日历的月历格子：days with a type inside the task's start..end range are dark, the others
 * grey; the current date is orange and the selected cell an orange circle.
 */
public class HomeworkCalendarAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Holds the caller's list itself, not a copy; setData swaps in a new one.
     */
    private List<DateEntity> mDatas = new ArrayList<>();
    private String mEndTime;
    private String mStartTime;
    private String mDateString;
    /**
     * -1 matches no position, so no cell is selected until one is set.
     */
    private int mSelectedPosition = -1;

    public HomeworkCalendarAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<DateEntity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 作业的起止日期，yyyy-MM-dd
     */
    public void initEndTime(String endTime, String startTime) {
        mEndTime = endTime;
        mStartTime = startTime;
        notifyDataSetChanged();
    }

    /**
     * Compared as text with each cell's date, so it must use the same yyyy-MM-dd form.
     */
    public void setDateString(String dateString) {
        mDateString = dateString;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_calendar_day, parent, false);
        }
        TextView day = convertView.findViewById(R.id.id_tv_day_hcd);
        DateEntity entity = mDatas.get(position);
        day.setText(entity.day);
        // Cleared first so a recycled cell doesn't keep the selection circle; blank padding cells
        // (date null) return just below with that cleared background.
        day.setBackground(null);
        if (entity.date == null) {
            return convertView;
        }
        // Order of priority: selected circle, then the highlighted date, then dark for typed days
        // in range, and grey for everything else.
        if (position == mSelectedPosition) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#FF7A2E"));
            day.setBackground(circle);
            day.setTextColor(Color.WHITE);
        } else if (entity.date.equals(mDateString)) {
            day.setTextColor(Color.parseColor("#FF7A2E"));
        } else if (!TextUtils.isEmpty(entity.type) && inRange(entity.date)) {
            day.setTextColor(Color.parseColor("#333333"));
        } else {
            day.setTextColor(Color.parseColor("#CCCCCC"));
        }
        return convertView;
    }

    /**
     * yyyy-MM-dd text sorts like the dates, so the range check compares strings.
     */
    private boolean inRange(String date) {
        // A null bound leaves that side open; for example, start "2024-03-01" with a null end
        // accepts any date from March 1 on.
        return (mStartTime == null || date.compareTo(mStartTime) >= 0)
                && (mEndTime == null || date.compareTo(mEndTime) <= 0);
    }
}
