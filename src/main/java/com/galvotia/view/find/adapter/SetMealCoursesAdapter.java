/*
 * Fills a list of LiveProducts rows from item_set_meal_courses, one row per entry. The holder
 * looks up the cover, title, content, label and divider views once per inflated row. Binding only
 * decides whether the divider line shows: it is hidden on the last row, so lines appear only
 * between rows. The list is kept as passed in, and its current size drives both the row count and
 * that last-row check.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.LiveProducts;

import java.util.List;

/**
 * @description 套餐详情-课程列表适配器
 */
public class SetMealCoursesAdapter extends RecyclerView.Adapter<SetMealCoursesAdapter.MyViewHolder>
{
    /** 定义数据 */
    private List<LiveProducts> mDatas;

    /** 定义Context */
    private Context mContext;

    /**
     * 初始化
     * @param context
     * @param datas
     */
    public SetMealCoursesAdapter(Context context, List<LiveProducts> datas) {
        // The list is held by reference, so appending to it and notifying the adapter changes
        // which row counts as last.
        this.mDatas = datas;
        this.mContext = context;
    }

    /**
     * 新建适配器
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflates with a new LayoutInflater from the stored context. attachToRoot false lets the
        // RecyclerView attach the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_set_meal_courses, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 绑定数据
     * @param holder
     * @param i
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i)
    {
        // 初始化数据
        int size = mDatas.size();
        // With 4 entries, only position 3 satisfies size == i + 1 and loses its divider. When an
        // entry is added and the adapter is notified, the old last row must be rebound to show its
        // line again. Both branches set visibility, so recycled holders get a fresh state.
        if (size == (i + 1)) {
            holder.id_view_courses_line.setVisibility(View.GONE);
        } else {
            holder.id_view_courses_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取总长度
     * @return
     */
    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    /**
     * Static nested holder, so it keeps no adapter reference. Its five view fields are filled once
     * per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        /** 定义控件 */
        private RoundImageView id_riv_courses_cover;
        private TextView id_tv_courses_title;
        private TextView id_tv_courses_content;
        private TextView id_tv_courses_label;
        private View id_view_courses_line;

        /**
         * 初始化控件
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            // 初始化控件
            id_riv_courses_cover = itemView.findViewById(R.id.id_riv_courses_cover);
            id_tv_courses_title = itemView.findViewById(R.id.id_tv_courses_title);
            id_tv_courses_content = itemView.findViewById(R.id.id_tv_courses_content);
            id_tv_courses_label = itemView.findViewById(R.id.id_tv_courses_label);
            id_view_courses_line = itemView.findViewById(R.id.id_view_courses_line);

        }
    }

}
