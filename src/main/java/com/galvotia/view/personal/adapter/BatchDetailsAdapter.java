/*
 * Shows a read-only list of BatchOrderDetail payment records. Each row gets the price with a "¥"
 * prefix, the payment time and the payment method, all as the strings received. Rows have no click
 * handling.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.BatchOrderDetail;

import java.util.List;

public class BatchDetailsAdapter extends RecyclerView.Adapter<BatchDetailsAdapter.MyViewHolder> {

    /**
     * The reference is final, but its contents may still change; the adapter must then be
     * notified, since rows and the item count read it directly.
     */
    private final List<BatchOrderDetail> mData;
    private final LayoutInflater mInflater;

    public BatchDetailsAdapter(Context context, List<BatchOrderDetail> data) {
        this.mData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_batch_details, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BatchDetailsAdapter.MyViewHolder holder, int position) {
        String price = mData.get(position).getPrice();
        String pay_method = mData.get(position).getPay_method();
        String payment_at = mData.get(position).getPayment_at();

        // For example, "100.00" shows "¥100.00"; a null price concatenates to "¥null".
        holder.id_tv_payment_price.setText("¥"+price);
        holder.id_tv_payment_time.setText(payment_at);
        holder.id_tv_payment_mode.setText(pay_method);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }



    /**
     * Views are looked up once per holder and reused each time a row is bound.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView id_tv_payment_time;  // 缴纳时间
        private final TextView id_tv_payment_price;  // 缴纳金额
        private final TextView id_tv_payment_mode;  // 缴纳方式

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_payment_time = itemView.findViewById(R.id.id_tv_payment_time);
            id_tv_payment_price = itemView.findViewById(R.id.id_tv_payment_price);
            id_tv_payment_mode = itemView.findViewById(R.id.id_tv_payment_mode);
        }
    }

}
