/*
 * Drives a list of wallet filter labels. Each label is drawn with two text views, one for the
 * selected look and one for the unselected look, and only one is shown at a time. onBindViewHolder
 * writes the label's title into both views and shows the one that matches the label's checked
 * flag. Clicks are reported through OnItemClickListener with the row view and its current
 * position. The adapter never changes the checked flags itself; they come only from the list it
 * was given.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.WalletScreening;

import java.util.List;

/**
 * 项目名称：galvotia-android
 * 类描述：钱包筛选标签
 */
public class WalletScreeningAdapter extends RecyclerView.Adapter<WalletScreeningAdapter.MyViewHolder> {

    /**
     * The caller's list is stored as is, with no copy, so later changes to it appear here once the
     * adapter is notified.
     */
    private List<WalletScreening> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;//声明接口

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public WalletScreeningAdapter(Context context, List<WalletScreening> data) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //这个方法的作用就是：inflate一个layout出来，然后将view传递到自定义的VH对象中去
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView itself adds the row view to the
        // list.
        return new MyViewHolder(mInflater.inflate(R.layout.screen_customer_label_tv_view, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //添加显示内容
        holder.id_tv_label_name_unchecked_scl.setText(mData.get(position).getTitle());
        holder.id_tv_label_name_selected_scl.setText(mData.get(position).getTitle());

        // Both branches set both visibilities, so a reused row never shows the look of its
        // previous label.
        if (mData.get(position).isChecked()) {
            holder.id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
            holder.id_tv_label_name_unchecked_scl.setVisibility(View.GONE);
        } else {
            holder.id_tv_label_name_selected_scl.setVisibility(View.GONE);
            holder.id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
        }

        //为条目设置点击监听
        if (mOnItemClickListener != null) {
            // A listener is attached only if one was set before this bind; rows bound earlier get
            // none until they are bound again.
            holder.itemView.setOnClickListener(view -> {
                // The position is read at click time rather than taken from the bind, so it stays
                // correct after items above it move.
                int position1 = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position1);
            });

        }
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so the list must not be null.
        return mData.size();
    }


    //重写的自定义ViewHolder
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_label_name_unchecked_scl;
        private TextView id_tv_label_name_selected_scl;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_label_name_unchecked_scl = itemView.findViewById(R.id.id_tv_label_name_unchecked_scl);
            id_tv_label_name_selected_scl = itemView.findViewById(R.id.id_tv_label_name_selected_scl);
        }
    }

    //define interface
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

}
