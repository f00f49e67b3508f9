/*
 * Binds a list of ShoppingCoupons into item_sco_select_coupons rows, one row per entry.
 * onCreateViewHolder inflates a row, and MyViewHolder looks up its six views once.
 * onBindViewHolder sets which views are visible from the coupon's type, writes the title from its
 * come value and attaches a click handler. A click is passed to the listener set through
 * setOnItemClickListener, along with the row's two selection icons and its come label, so the
 * caller can change those views directly. selectedPosition is public state that callers set
 * through clearSelection.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.ShoppingCoupons;

import java.util.List;

/**
 * @description 选择优惠券-适配器
 */
public class ScoSelectCouponsAdapter extends RecyclerView.Adapter<ScoSelectCouponsAdapter.MyViewHolder>{

    /** 定义数据 */
    private List<ShoppingCoupons> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /** 点击监听 */
    private OnItemClickListener mOnItemClickListener;

    /** 定义选中position，来记录选中状态 */
    public int selectedPosition = 0;

    // 定义接口
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view, its selected and unchecked icons, its come label and the
         * row's layout position at click time, so a handler can toggle those views without a
         * rebind.
         */
        void onItemClick(View v, ImageView id_iv_selected_ssc, ImageView id_iv_unchecked_ssc, TextView id_tv_come_ssc, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it appear once the adapter is
     * notified. The inflater is built once from the context and reused for every row.
     */
    public ScoSelectCouponsAdapter(Context context, List<ShoppingCoupons> mData) {
        // 初始化
        this.mData = mData;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching the row to the RecyclerView.
        View view = mInflater.inflate(R.layout.item_sco_select_coupons, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * 刷新position，选中position
     */
    public void clearSelection(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        ShoppingCoupons shoppingCoupons = mData.get(position);
        String name = shoppingCoupons.getName();
        String price = shoppingCoupons.getPrice();
        int come = shoppingCoupons.getCome();
        int type = shoppingCoupons.getType();

        // The type selects one of four visibility sets. Type 1 shows only the selected icon. Type
        // 2 shows the unchecked icon and the stack label. Type 3 shows the unchecked icon and the
        // come label. Type 4 shows only the unchecked icon. Any other type sets none of these
        // views, so a recycled holder keeps the visibilities from its previous binding.
        switch (type) {
            case 1:
                myViewHolder.id_iv_selected_ssc.setVisibility(View.VISIBLE);
                myViewHolder.id_iv_unchecked_ssc.setVisibility(View.GONE);
                myViewHolder.id_tv_come_ssc.setVisibility(View.GONE);
                myViewHolder.id_tv_stack_able_ssc.setVisibility(View.GONE);
                break;

            case 2:
                myViewHolder.id_iv_selected_ssc.setVisibility(View.GONE);
                myViewHolder.id_iv_unchecked_ssc.setVisibility(View.VISIBLE);
                myViewHolder.id_tv_come_ssc.setVisibility(View.GONE);
                myViewHolder.id_tv_stack_able_ssc.setVisibility(View.VISIBLE);
                break;

            case 3:
                myViewHolder.id_iv_selected_ssc.setVisibility(View.GONE);
                myViewHolder.id_iv_unchecked_ssc.setVisibility(View.VISIBLE);
                myViewHolder.id_tv_come_ssc.setVisibility(View.VISIBLE);
                myViewHolder.id_tv_stack_able_ssc.setVisibility(View.GONE);
                break;

            case 4:
                myViewHolder.id_iv_selected_ssc.setVisibility(View.GONE);
                myViewHolder.id_iv_unchecked_ssc.setVisibility(View.VISIBLE);
                myViewHolder.id_tv_come_ssc.setVisibility(View.GONE);
                myViewHolder.id_tv_stack_able_ssc.setVisibility(View.GONE);
                break;
        }

        // When come is 1, a price of "20" gives the title 通用券-￥20 and the hint is hidden. Any
        // other value shows the hint and a title bound to the coupon's name, such as 仅限X-￥20.
        if (come == 1) {
            myViewHolder.id_tv_name_ssc.setText("通用券-￥"+price);
            myViewHolder.id_tv_come_hint_ssc.setVisibility(View.GONE);
        } else {
            myViewHolder.id_tv_come_hint_ssc.setVisibility(View.VISIBLE);
            myViewHolder.id_tv_name_ssc.setText("仅限"+name+"-￥"+price);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. While it is null, a click does nothing.
        myViewHolder.itemView.setOnClickListener(v -> {
            // 获取最新的position
            int position1 = myViewHolder.getLayoutPosition();

            // 点击事件处理
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(myViewHolder.itemView, myViewHolder.id_iv_selected_ssc, myViewHolder.id_iv_unchecked_ssc, myViewHolder.id_tv_come_ssc, position1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // 获取总长度
        return mData.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter. Its private fields are still
     * readable by the adapter because it is nested in it.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        /** 定义控件 */
        private TextView id_tv_name_ssc;
        private TextView id_tv_come_hint_ssc;
        private TextView id_tv_come_ssc;
        private ImageView id_iv_selected_ssc;
        private ImageView id_iv_unchecked_ssc;
        private TextView id_tv_stack_able_ssc;

        public MyViewHolder(View itemView) {
            super(itemView);
            // 初始化控件
            id_tv_name_ssc = itemView.findViewById(R.id.id_tv_name_ssc);
            id_tv_come_hint_ssc = itemView.findViewById(R.id.id_tv_come_hint_ssc);
            id_tv_come_ssc = itemView.findViewById(R.id.id_tv_come_ssc);
            id_iv_selected_ssc = itemView.findViewById(R.id.id_iv_selected_ssc);
            id_iv_unchecked_ssc = itemView.findViewById(R.id.id_iv_unchecked_ssc);
            id_tv_stack_able_ssc = itemView.findViewById(R.id.id_tv_stack_able_ssc);
        }
    }

}
