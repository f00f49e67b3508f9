/*
 * Fills a list of LiveProducts rows from item_set_meal_content, one row per entry. The holder
 * finds the cover, title, value and increase views once per inflated row. Binding only decides
 * whether the increase label shows: it is hidden on the last row, so it appears only between
 * consecutive entries. The list is kept as given, and its current size drives both the row count
 * and the last-row check.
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
 * @description 套餐详情-内容列表适配器
 */
public class SetMealContentAdapter extends RecyclerView.Adapter<SetMealContentAdapter.MyViewHolder>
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
    public SetMealContentAdapter(Context context, List<LiveProducts> datas) {
        // Kept by reference. Both getItemCount and the last-row test read its current size.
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
        // A fresh inflater is obtained from the context on each call. attachToRoot false keeps the
        // parent's layout params without attaching the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_set_meal_content, viewGroup, false);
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
        // With 3 entries, positions 0 and 1 show the label, and position 2, where size equals i +
        // 1, hides it. Both branches set visibility, so a recycled holder never carries a stale
        // state.
        if (size == (i + 1)) {
            holder.id_tv_content_increase.setVisibility(View.GONE);
        } else {
            holder.id_tv_content_increase.setVisibility(View.VISIBLE);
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
     * Public and static, so it needs no adapter instance. The constructor looks up all four views
     * once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        /** 定义控件 */
        private RoundImageView id_riv_content_cover;
        private TextView id_tv_content_title;
        private TextView id_tv_content_value;
        private TextView id_tv_content_increase;

        /**
         * 初始化控件
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            // 初始化控件
            id_riv_content_cover = itemView.findViewById(R.id.id_riv_content_cover);
            id_tv_content_title = itemView.findViewById(R.id.id_tv_content_title);
            id_tv_content_value = itemView.findViewById(R.id.id_tv_content_value);
            id_tv_content_increase = itemView.findViewById(R.id.id_tv_content_increase);

        }
    }

}
