/*
 * Displays recommended set-meal rows from item_set_meal_recommend, one per HomePageList entry. The
 * constructor stores the list and builds one inflater. onCreateViewHolder inflates a row, and
 * MyViewHolder looks up its eight views once. Each binding only sets a strike-through on the value
 * text and reads no entry, so the list's size is the only thing it contributes.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

/**
 * @description 套餐推荐-适配器
 */
public class SetMealRecommendAdapter extends RecyclerView.Adapter<SetMealRecommendAdapter.MyViewHolder>{

    /** 定义数据 */
    private List<HomePageList> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Keeps the list by reference, so getItemCount follows its current size. The inflater is made
     * once for all rows.
     */
    public SetMealRecommendAdapter(Context context, List<HomePageList> mData) {
        // 初始化
        this.mData = mData;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the shared inflater with attachToRoot false, so the row gets layout params from the
        // parent without being attached yet.
        View view = mInflater.inflate(R.layout.item_set_meal_recommend, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // setFlags replaces all of the paint's flags with the strike-through bit alone instead of
        // adding it, so other flags on that text view's paint are cleared. Each bind gives the
        // same result.
        myViewHolder.id_tv_set_meal_value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }

    /**
     * The row count is the list size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        // 获取总长度
        return mData.size();
    }

    /**
     * Static nested holder with private fields, readable by the adapter because it is nested in
     * it.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        /** 定义控件 */
        private RoundImageView id_riv_set_meal_cover;                   // 课程图片
        private TextView id_tv_set_meal_title;                          // 课程标题
        private TextView id_tv_evaluation_content;                      // 评语
        private TextView id_tv_limit_discount_time;                     // 限时折扣
        private TextView id_tv_province_establish_price;                // 省级代建价
        private TextView id_tv_set_meal_vip;                            // VIP会员
        private TextView id_tv_set_meal_value;                          // 套餐价值
        private TextView id_tv_set_meal_price;                          // 购买价格

        public MyViewHolder(View itemView) {
            super(itemView);
            // 初始化控件
            id_riv_set_meal_cover = itemView.findViewById(R.id.id_riv_set_meal_cover);
            id_tv_limit_discount_time = itemView.findViewById(R.id.id_tv_limit_discount_time);
            id_tv_province_establish_price = itemView.findViewById(R.id.id_tv_province_establish_price);
            id_tv_set_meal_title = itemView.findViewById(R.id.id_tv_set_meal_title);
            id_tv_evaluation_content = itemView.findViewById(R.id.id_tv_evaluation_content);
            id_tv_set_meal_vip = itemView.findViewById(R.id.id_tv_set_meal_vip);
            id_tv_set_meal_price = itemView.findViewById(R.id.id_tv_set_meal_price);
            id_tv_set_meal_value = itemView.findViewById(R.id.id_tv_set_meal_value);

        }
    }

}
