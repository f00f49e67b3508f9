/*
 * Shows a list of amounts, supplied as strings, as selectable rows, with the row at
 * selectedPosition highlighted. Each bind parses the string, rounds it to two decimals and
 * displays it. The selected row gets white text on a shape background, and the other rows get red
 * text on an image background. Taps go to the listener with the row's layout position. The adapter
 * never changes selectedPosition on its own, and a row's style changes only when that row is bound
 * again.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.math.BigDecimal;
import java.util.List;

public class HeadLinesPayMoneyAdapter extends RecyclerView.Adapter<HeadLinesPayMoneyAdapter.MyViewHolder> {

    /**
     * Index of the highlighted row. It starts at 0, so the first amount is highlighted until the
     * selection is changed.
     */
    public int selectedPosition = 0;

    private List<String> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_money_hlpm;
        private View id_view_lines_hlpm;

        public MyViewHolder(View view){
            super(view);
            id_tv_money_hlpm = (TextView) itemView.findViewById(R.id.id_tv_money_hlpm);
            id_view_lines_hlpm = itemView.findViewById(R.id.id_view_lines_hlpm);
        }
    }

    public HeadLinesPayMoneyAdapter(Context context , List<String> datas){
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    /**
     * Rows bound while no listener is set get no click handler, so set the listener before the
     * list is first bound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_head_lines_pay_money, parent, false));
        return holder;
    }

    /**
     * Sets the highlighted index rather than clearing it. No notify call is made, so rows keep
     * their old colours until they are rebound.
     */
    public void clearSelection(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String data = mDatas.get(position);

        // Every entry must be a parseable number; otherwise Double.parseDouble throws
        // NumberFormatException during binding.
        double money = Double.parseDouble(data);

        // Rounding produces a double, so trailing zeros are not kept. "12.345" shows as "12.35",
        // but "10" shows as "10.0" and "12.5" as "12.5".
        holder.id_tv_money_hlpm.setText(round(money,2)+"");

        if(selectedPosition == position){
            holder.id_tv_money_hlpm.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.id_tv_money_hlpm.setBackgroundResource(R.drawable.head_lines_money_shape);
        }else{
            holder.id_tv_money_hlpm.setTextColor(mContext.getResources().getColor(R.color.redF75858));
            holder.id_tv_money_hlpm.setBackgroundResource(R.mipmap.head_lines_money_bg);
        }

        // The divider line is hidden only under the last row.
        if(position == mDatas.size() - 1){
            holder.id_view_lines_hlpm.setVisibility(View.GONE);
        }else{
            holder.id_view_lines_hlpm.setVisibility(View.VISIBLE);
        }
        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the tap happens, not taken from bind time, so it
                // reflects any moves made since the row was bound.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView , pos);
            });
        }
    }

    /**
     * Rounds half-up by dividing by one at the requested scale. A null value counts as 0.0, and a
     * negative scale throws. Going through Double.toString makes 2.675 round to 2.68; building the
     * BigDecimal straight from the double would give 2.674999… and round to 2.67.
     */
    public double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd = (v == null ? new BigDecimal("0.0") : new BigDecimal(Double.toString(v)));
        BigDecimal one = new BigDecimal("1");
        return bd.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
