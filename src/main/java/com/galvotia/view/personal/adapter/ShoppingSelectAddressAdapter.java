/*
 * Binds a list of ShoppingRegion items to rows that show only each region's name, inflating
 * item_select_address for every row. A row tap is passed to an optional listener along with the
 * row's current layout position. Without a listener, this adapter makes no row clickable.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.ShoppingRegion;

import java.util.List;

public class ShoppingSelectAddressAdapter extends RecyclerView.Adapter<ShoppingSelectAddressAdapter.MyViewHolder> {

    private List<ShoppingRegion> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Typed as AgentAreaAdapter's OnItemClickListener, so setOnItemClickListener takes that
     * interface rather than the one declared below.
     */
    private AgentAreaAdapter.OnItemClickListener mOnItemClickListener;

    // 构造函数
    public ShoppingSelectAddressAdapter(Context context, List<ShoppingRegion> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ShoppingSelectAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载View，并传入自定义的Holder中
        return new MyViewHolder(mInflater.inflate(R.layout.item_select_address, parent, false));
    }

    // 绑定参数
    @Override
    public void onBindViewHolder(ShoppingSelectAddressAdapter.MyViewHolder holder, int position) {
        holder.id_tv_name_sa.setText(mData.get(position).getName());
        // The listener is checked at bind time, so a listener set after rows are bound reaches
        // only the rows bound later.
        if (mOnItemClickListener != null) {
            // 设置item的点击监听
            holder.itemView.setOnClickListener(view -> {
                // Read at click time rather than taken from position, so the index still matches
                // after items move.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
            });
        }
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        // The data list must not be null, since its size is read directly.
        return mData.size();
    }

    // 自定义的ViewHolder
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_name_sa;

        public MyViewHolder(View view) {
            super(view);
            id_tv_name_sa = itemView.findViewById(R.id.id_tv_name_sa);
        }

    }

    public void setOnItemClickListener(AgentAreaAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
