/*
 * Supplies item_set_meal_detail rows through the project's RecyclerAdapter base, typed on
 * ShoppingAddress. onCreateBaseViewHolder builds an InvoiceAddressHolder for every view type,
 * passing it the parent and the adapter's context. The holder looks up its eight views in
 * onInitializeView. In setData it hands the item to the base class and then strikes through the
 * value text. Only that strike-through style is applied when binding.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.FilletImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.ShoppingAddress;

/**
 * @description 套餐列表适配器
 */
public class SetMealListAdapter extends RecyclerAdapter<ShoppingAddress>
{
    /** 定义Context */
    private Context mContext;

    /**
     * 初始化
     * @param context
     */
    public SetMealListAdapter(Context context) {
        // super(context) hands the context to the base adapter. A copy is also kept here so it can
        // be passed to each holder.
        super(context);
        this.mContext = context;
    }

    /**
     * 新建Holder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder<ShoppingAddress> onCreateBaseViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is ignored, so every row uses the same holder class and layout.
        return new InvoiceAddressHolder(parent, mContext);
    }

    /**
     * Static nested class, so it carries its own context reference instead of reaching into the
     * adapter.
     */
    public static class InvoiceAddressHolder extends BaseViewHolder<ShoppingAddress>
    {
        /** 定义控件变量 */
        private FilletImageView id_riv_set_meal_cover;                  // 课程图片
        private TextView id_tv_limit_discount_time;                     // 限时折扣
        private TextView id_tv_province_establish_price;                // 省级代建价
        private TextView id_tv_set_meal_title;                          // 套餐名称
        private ImageView id_tv_set_meal_label;                         // 自发自建标签
        private TextView id_tv_set_meal_vip;                            // VIP会员
        private TextView id_tv_set_meal_value;                          // 套餐价值
        private TextView id_tv_set_meal_price;                          // 购买价
        
        /** 定义Context */
        Context mContext;

        /**
         * 初始化
         * @param parent
         * @param mContext
         */
        InvoiceAddressHolder(ViewGroup parent, Context mContext) {
            // The base holder receives the parent and the layout id it inflates into itemView.
            super(parent, R.layout.item_set_meal_detail);
            this.mContext = mContext;
        }

        /**
         * 绑定数据
         * @param shoppingAddress
         */
        @Override
        public void setData(ShoppingAddress shoppingAddress)
        {
            // Calls the base first, so the base's handling of the item runs before the styling
            // here. The following setFlags replaces the paint's whole flag set with the
            // strike-through bit alone rather than adding to it.
            super.setData(shoppingAddress);

            // 初始化
            id_tv_set_meal_value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * 初始化布局
         */
        @Override
        public void onInitializeView()
        {
            // Runs the base setup before looking up views. setData dereferences
            // id_tv_set_meal_value, so these lookups must happen before any item is bound.
            super.onInitializeView();

            // 初始化控件
            id_riv_set_meal_cover = itemView.findViewById(R.id.id_riv_set_meal_cover);
            id_tv_limit_discount_time = itemView.findViewById(R.id.id_tv_limit_discount_time);
            id_tv_province_establish_price = itemView.findViewById(R.id.id_tv_province_establish_price);
            id_tv_set_meal_title = itemView.findViewById(R.id.id_tv_set_meal_title);
            id_tv_set_meal_label = itemView.findViewById(R.id.id_tv_set_meal_label);
            id_tv_set_meal_vip = itemView.findViewById(R.id.id_tv_set_meal_vip);
            id_tv_set_meal_value = itemView.findViewById(R.id.id_tv_set_meal_value);
            id_tv_set_meal_price = itemView.findViewById(R.id.id_tv_set_meal_price);
            
        }

    }

}
