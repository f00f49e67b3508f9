/*
 * Shows a one-week strip of days in a grid and reports which day the user selects. Each entry
 * point asks DataUtils.getWeek for the week around a date, refills the list the adapter shows,
 * marks one position as selected and calls the listener with the chosen entry. The adapter keeps a
 * reference to datas, so that list is cleared and refilled, never replaced. millisList is replaced
 * on each load and read by position, so it must hold the same entries in the same order as datas.
 * getData reuses the task list saved by an earlier initCalendarDatas or initSelectTime call.
 */
package com.galvotia.util.view.calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.calendar.adapter.TaskClockAdapter;
import com.galvotia.util.view.calendar.bean.DateEntity;
import com.galvotia.util.view.calendar.utils.DataUtils;

import java.util.ArrayList;

public class DataView extends LinearLayout {

    private Context mContext;
    private String currentData;
    private ArrayList<DateEntity> datas;
    private ArrayList<DateEntity> millisList;

    private String dataFormate = "yyyy-MM-dd";
    private TaskClockAdapter mAdapter;
    private ArrayList<DateEntity> TaskClockDatas;

    /**
     * Every constructor ends here, so init runs exactly once whichever one is used.
     */
    public DataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DataView(Context mContext) {
        this(mContext, null);
        this.mContext = mContext;
    }

    /**
     * A defStyleAttr of 0 means no default style attribute is applied.
     */
    public DataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        datas = new ArrayList<>();
        millisList = new ArrayList<>();
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_clock_custom_calendar, null, false);
        GridView mGridView = (GridView) inflate.findViewById(R.id.id_gv_horizontal_calendar);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new TaskClockAdapter(getContext(), datas);
        mGridView.setAdapter(mAdapter);
        // Only days whose type is non-empty can be selected; a click on any other day is logged
        // and ignored. The position indexes datas and millisList alike, since both hold the same
        // entries after a load.
        mAdapter.setOnGridViewItemClickListener(position -> {
            LogUtils.e("LIJIE","onItemClick");
            DateEntity dateItem = datas.get(position);
            if (!TextUtils.isEmpty(dateItem.type)) {
                currentData = dateItem.date;
                mAdapter.setSelectedPosition(position);
                if (onSelectListener != null) {
                    onSelectListener.onSelected(millisList.get(position));
                }
            }
        });
        // The inflated layout was created without a parent, so it gets this layout's default
        // layout params when it is added.
        addView(inflate);
    }

    /**
     * 根据日期获取周数据
     * @param dateNumber
     */
    public void initCalendarDatas(String dateNumber, ArrayList<DateEntity> TaskClockDatas) {
        LogUtils.e("LIJIE", "dateNumber----" + dateNumber);
        this.TaskClockDatas = TaskClockDatas;
        datas.clear();
        millisList.clear();
        // Whatever getWeek returns replaces millisList, so the clear above only empties the old
        // list object.
        millisList = DataUtils.getWeek(dateNumber, TaskClockDatas);
        if (millisList != null && millisList.size() > 0) {
            datas.addAll(millisList);
            for (int i = 0; i < millisList.size(); i++) {
                // Today's date takes priority, then the requested date. If the week holds both and
                // they differ, both get selected and both notify the listener, and the one later
                // in the list stays selected.
                if (!DataUtils.getCurrDate(dataFormate).equals(millisList.get(i).date)) {
                    if (dateNumber.equals(millisList.get(i).date)) {
                        mAdapter.setSelectedPosition(i);
                        currentData = millisList.get(i).date;
                        if (onSelectListener != null) {
                            onSelectListener.onSelected(millisList.get(i));
                        }
                    }
                } else {
                    mAdapter.setSelectedPosition(i);
                    currentData = millisList.get(i).date;
                    if (onSelectListener != null) {
                        onSelectListener.onSelected(millisList.get(i));
                    }
                }

            }
            // The adapter is only refreshed when the week is non-empty; on a null or empty result,
            // datas stays cleared without a redraw.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     *  设置选中时间
     */
    public void initSelectTime(String selectTime, ArrayList<DateEntity> TaskClockDatas){
        this.TaskClockDatas=TaskClockDatas;
        datas.clear();
        millisList.clear();
        millisList = DataUtils.getWeek(selectTime, TaskClockDatas);

        if (millisList != null && millisList.size() > 0) {
            datas.addAll(millisList);
            for (int i = 0; i < millisList.size(); i++) {

                // Only an exact string match with selectTime is selected, so the date must be in
                // the same format that getWeek writes into each entry.
                if (selectTime.equals(millisList.get(i).date)) {
                    LogUtils.e("LIJIE","dateNumber----"+ millisList.get(i).date);
                    mAdapter.setSelectedPosition(i);
                    currentData = millisList.get(i).date;
                    if (onSelectListener != null) {
                        onSelectListener.onSelected(millisList.get(i));
                    }
                }


            }
            mAdapter.notifyDataSetChanged();
        }

    }

    public void getData(String curr) {
        datas.clear();
        millisList.clear();

        if (TextUtils.isEmpty(curr)) {
            curr = DataUtils.getCurrDate(dataFormate);
        }
        // With no task list from an earlier init call, nothing is loaded and the grid keeps its
        // stale display over the cleared list.
        if (TaskClockDatas != null) {
            millisList = DataUtils.getWeek(curr, TaskClockDatas);
            if (millisList != null && millisList.size() > 0) {
                datas.addAll(millisList);
                for (int i = 0; i < millisList.size(); i++) {
                    if (curr.equals(millisList.get(i).date)) {
                        // Selection is cleared, not moved: currentData follows curr, but no cell
                        // is highlighted.
                        mAdapter.setSelectedPosition(-1);
                        currentData = millisList.get(i).date;
                    }
                }
                // currentData is only empty if no date has ever been set, because it is never
                // reset; in that case it falls back to the first day of the week.
                if (TextUtils.isEmpty(currentData)) {
                    mAdapter.setSelectedPosition(-1);
                    currentData = millisList.get(0).date;
                }
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Called on the UI thread after a click on a selectable day, and also during initCalendarDatas
     * and initSelectTime loads.
     */
    public interface OnSelectListener{
        void onSelected(DateEntity dateEntity);
    }

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

}
