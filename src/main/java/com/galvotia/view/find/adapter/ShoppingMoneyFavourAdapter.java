/*
 * Lists ShoppingFavour entries as name and price rows, taken from the list given to the
 * constructor. onCreateViewHolder inflates item_shopping_money_detailed, and MyViewHolder looks up
 * its two text views once. onBindViewHolder copies each entry's name and price into those views.
 * When a listener has been set, it also attaches a row click that reports the row's current layout
 * position.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.ShoppingFavour;

import java.util.List;

public class ShoppingMoneyFavourAdapter extends RecyclerView.Adapter<ShoppingMoneyFavourAdapter.MyViewHolder> {

    private Context mContext;
    private List<ShoppingFavour> mData;

    public ShoppingMoneyFavourAdapter(Context context, List<ShoppingFavour> data) {
        this.mContext = context;
        this.mData = data;
    }

    /**
     * The listener is optional and may be null. Rows bound before setOnItemClickListener is called
     * get no click handler until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;
    // 暴露接口
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ShoppingMoneyFavourAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_money_detailed, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String name = mData.get(position).getName();     // 名字
        String price = mData.get(position).getPrice();   // 钱

        holder.id_tv_name_smf.setText(name);
        holder.id_tv_price_smf.setText(price);

        // A new lambda is attached on each bind, replacing the one a recycled holder had before.
        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind time, so it
                // reflects the row's place after any later inserts or removals.
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView,layoutPosition);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes directly from the list given to the constructor. Changes made to that
        // list show up only after the adapter is notified.
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView id_tv_name_smf;
        private TextView id_tv_price_smf;

        public MyViewHolder(View view){
            super(view);

            id_tv_name_smf = (TextView) view.findViewById(R.id.id_tv_name_smf);
            id_tv_price_smf = (TextView) view.findViewById(R.id.id_tv_price_smf);
        }
    }
}
